/*
 * Binds a card layout whose root is a CardView, exposing its EpoxyRecyclerView list and its title
 * text. bind null-checks the rv_daily and tv_daily_title ids in that order and builds the binding
 * only when both are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DailyCardBinding implements ViewBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final EpoxyRecyclerView rvDaily;

    @NonNull
    public final AppCompatTextView tvDailyTitle;

    public DailyCardBinding(@NonNull CardView root, @NonNull EpoxyRecyclerView rvDaily, @NonNull AppCompatTextView tvDailyTitle) {
        this.root = root;
        this.rvDaily = rvDaily;
        this.tvDailyTitle = tvDailyTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static DailyCardBinding bind(@NonNull View view) {
        // id always holds the id of the most recent check, so a null from either one is reported
        // under its own resource name.
        int id = R.id.rv_daily;
        EpoxyRecyclerView dailyRv = (EpoxyRecyclerView) y0_2.s(id, view);
        if (dailyRv != null) {
            id = R.id.tv_daily_title;
            AppCompatTextView tvDailyTitle = (AppCompatTextView) y0_2.s(id, view);
            if (tvDailyTitle != null) {
                // The cast throws ClassCastException when the root passed in is not a CardView.
                return new DailyCardBinding((CardView) view, dailyRv, tvDailyTitle);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
