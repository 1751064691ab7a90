/*
 * Epoxy list model for one row that carries a single BookReward and inflates item_fan_ranks. The
 * setter calls onMutation before writing, and equals and hashCode both include bookReward, so a
 * row with a different reward counts as a changed model when the controller compares models. The
 * pre- and post-bind hooks check that the model was not altered after addTo, so all changes must
 * happen before the model is added. Most other overrides pass the call to the parent and return
 * this so calls can be chained.
 */
package app.framework.common.ui.bookdetail.topfans;

import androidx.recyclerview.widget.c0_2;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.joynovel.app.R;

import app.book.model.BookReward;

public class TopFansItemModel_ extends TopFansItemModel implements GeneratedModel<ViewBindingHolder> {
    @Override
    public final void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final ViewBindingHolder viewBindingHolder, final int i) {
        // Runs before binding at adapter position i; changing the model after it was added to the
        // controller makes this check fail with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(final EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The model is added to the controller first and then registered for debug validation, so
        // the later bind checks compare against the model as it was when added.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void handlePostBind(final ViewBindingHolder viewBindingHolder, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final TopFansItemModel_ setBookReward(final BookReward bookReward) {
        // Called before the write, so a change to a model already added to a controller is caught
        // while the old reward is still in place.
        onMutation();
        this.bookReward = bookReward;
        return this;
    }

    public final TopFansItemModel_ withId(final String s) {
        // Returns the concrete type, unlike the inherited id overloads, so a chain such as
        // withId(...).setBookReward(...) still compiles.
        super.id(s);
        return this;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopFansItemModel_)) {
            return false;
        }
        // Parent state is compared first; only if it matches does bookReward decide, and two null
        // rewards count as equal.
        if (!super.equals(o)) {
            return false;
        }
        final TopFansItemModel_ topFansItemModel_ = (TopFansItemModel_) o;
        if (this.bookReward != null) {
            if (this.bookReward.equals(topFansItemModel_.bookReward)) {
                return true;
            }
        } else if (topFansItemModel_.bookReward == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_fan_ranks;
    }

    @Override
    public final int hashCode() {
        // The parent hash is passed through c0_2.a with fixed arguments, then the reward's hash is
        // added, or 0 when it is null, so models that are equal under equals also hash alike.
        final int a = c0_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        int hashCode;
        if (this.bookReward != null) {
            hashCode = this.bookReward.hashCode();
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
    public final void onVisibilityChanged(
            final float n, final float n2, final int n3, final int n4, final ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(n, n2, n3, n4, viewBindingHolder);
    }

    @Override
    public final void onVisibilityStateChanged(final int n, final ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(n, viewBindingHolder);
    }

    @Override
    public final EpoxyModel reset() {
        // The reward is cleared before the parent reset, so a reset model keeps no data from the
        // row it showed before.
        this.bookReward = null;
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
        // With no reward set this prints TopFansItemModel_{bookReward=null}, followed directly by
        // the parent's own text.
        return "TopFansItemModel_{bookReward=" + this.bookReward + "}" + super.toString();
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
        // Every id overload passes the key to the parent and returns this typed as EpoxyModel, so
        // a chain that continues after it cannot reach setBookReward without a cast.
        super.id(charSequence, n);
        return this;
    }
}
