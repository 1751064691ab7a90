/*
 * Epoxy list model that carries an ArrayList of BookReward entries and inflates
 * item_top_fans_top_layout. setTopList calls onMutation before storing the list. equals and
 * hashCode both include the list, so the controller treats a different list as a changed model.
 * The bind hooks check that nothing changed after addTo, so the list must be final before the
 * model is added. The overrides for visibility, show, hide and ids pass the call to the parent and
 * return this so calls can be chained.
 */
package app.framework.common.ui.bookdetail.topfans;

import androidx.recyclerview.widget.c0_2;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.joynovel.app.R;

import java.util.ArrayList;

import app.book.model.BookReward;

public class TopFansTopItemModel_ extends TopFansTopItemModel implements GeneratedModel<ViewBindingHolder> {
    @Override
    public final void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final ViewBindingHolder viewBindingHolder, final int i) {
        // Checked before binding at position i; setting a new list after the model was added to
        // the controller makes this check fail with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(final EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The model is added to the controller before being registered for debug validation, so
        // the bind checks have the added state to compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePostBind(final ViewBindingHolder viewBindingHolder, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final TopFansTopItemModel_ withId(final String s) {
        // Returns TopFansTopItemModel_ rather than EpoxyModel, so setTopList can follow in the
        // same chain.
        super.id(s);
        return this;
    }

    public final TopFansTopItemModel_ setTopList(final ArrayList<BookReward> topList) {
        // onMutation runs while the old list is still stored. The list reference is kept as given,
        // so later edits to that same list are not noticed here.
        onMutation();
        this.topList = topList;
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopFansTopItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final TopFansTopItemModel_ topFansTopItemModel_ = (TopFansTopItemModel_) o;
        if (this.topList != null) {
            // ArrayList equality compares the entries pairwise in order, so the same rewards in a
            // different order make the models unequal; two null lists count as equal.
            if (this.topList.equals(topFansTopItemModel_.topList)) {
                return true;
            }
        } else if (topFansTopItemModel_.topList == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_top_fans_top_layout;
    }

    @Override
    public final int hashCode() {
        // The parent hash goes through c0_2.a with fixed arguments, and the list's hash, or 0 for
        // null, is added, which keeps hashCode in line with equals.
        final int a = c0_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int hashCode;
        if (this.topList != null) {
            hashCode = this.topList.hashCode();
        } else {
            hashCode = 0;
        }
        return a + hashCode;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(final long n) {
        super.id(n);
        return this;
    }

    @Override
    public final EpoxyModel layout(final int n) {
        super.layout(n);
        return this;
    }

    @Override
    public final void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(n, n2, n3, n4, viewBindingHolder);
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(n, viewBindingHolder);
    }

    @Override
    public final EpoxyModel reset() {
        // The list is dropped before the parent reset, so the reset model holds no rewards from
        // its last use.
        this.topList = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(final EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public final String toString() {
        // Prints the whole list via its toString, e.g. TopFansTopItemModel_{topList=[]} for an
        // empty list, then the parent's text.
        return "TopFansTopItemModel_{topList=" + this.topList + "}" + super.toString();
    }

    @Override
    public final void unbind(final ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public final EpoxyModel id(final Number... array) {
        super.id(array);
        return this;
    }

    @Override
    public final EpoxyModel show(final boolean b) {
        super.show(b);
        return this;
    }

    @Override
    public final EpoxyModel id(final long n, final long n2) {
        super.id(n, n2);
        return this;
    }

    @Override
    public final EpoxyModel id(final CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(final CharSequence charSequence, final CharSequence... array) {
        super.id(charSequence, array);
        return this;
    }

    @Override
    public final EpoxyModel id(final CharSequence charSequence, final long n) {
        // The id overloads return EpoxyModel, so calling setTopList after one of them needs a
        // cast; withId avoids that.
        super.id(charSequence, n);
        return this;
    }
}
