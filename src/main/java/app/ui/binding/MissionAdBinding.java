/*
 * Binds a card rooted at a CardView. It holds a title background, a complete button, a finish
 * image, a LimitChronometer timer, an EpoxyRecyclerView and a daily title. bind tests six ids in
 * order through y0_2.s. Any null result ends the chain and throws with the resource name of the id
 * being tested.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LimitChronometer;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MissionAdBinding implements ViewBinding {
    @NonNull
    public final View cardTitleBackground;
    @NonNull
    public final AppCompatTextView completeButton;
    @NonNull
    public final ImageView finishImage;
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AppCompatTextView dailyTitle;
    @NonNull
    public final EpoxyRecyclerView watchAdList;
    @NonNull
    public final LimitChronometer timer;

    /**
     * Arguments follow the order of the call in bind, not the field order. The timer comes before
     * the list, and the two AppCompatTextViews are completeButton first and dailyTitle last.
     */
    public MissionAdBinding(@NonNull CardView cardView, @NonNull View view, @NonNull AppCompatTextView appCompatTextView, @NonNull ImageView imageView, @NonNull LimitChronometer limitChronometer, @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = cardView;
        this.cardTitleBackground = view;
        this.completeButton = appCompatTextView;
        this.finishImage = imageView;
        this.timer = limitChronometer;
        this.watchAdList = epoxyRecyclerView;
        this.dailyTitle = appCompatTextView2;
    }

    @NonNull
    public static MissionAdBinding bind(@NonNull View view) {
        AppCompatTextView completeButton;
        ImageView finishImage;
        int viewId = R.id.card_title_bg;
        View cardTitleBackground = y0_2.s(viewId, view);
        // Three tests share one condition, and each assignment to viewId sits inside its own
        // operand, so short-circuit && leaves viewId on the first id whose result is null.
        // Example: a null mission_ad_button_complete stops evaluation before viewId becomes
        // R.id.mission_ad_finish, so the message names mission_ad_button_complete.
        if (cardTitleBackground != null && (completeButton = (AppCompatTextView) y0_2.s((viewId = R.id.mission_ad_button_complete), view)) != null && (finishImage = (ImageView) y0_2.s((viewId = R.id.mission_ad_finish), view)) != null) {
            viewId = R.id.mission_ad_timing;
            LimitChronometer limitChronometer = (LimitChronometer) y0_2.s(viewId, view);
            if (limitChronometer != null) {
                viewId = R.id.rv_watch_ad;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) y0_2.s(viewId, view);
                if (epoxyRecyclerView != null) {
                    viewId = R.id.tv_daily_title;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) y0_2.s(viewId, view);
                    if (appCompatTextView != null) {
                        // The CardView cast runs only after all six checks pass. A root of another
                        // type throws ClassCastException here.
                        return new MissionAdBinding((CardView) view, cardTitleBackground, completeButton, finishImage, limitChronometer, epoxyRecyclerView, appCompatTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
