/*
 * Binds one daily-mission row for androidx ViewBinding. bind passes six ids to y0_2.s in a fixed
 * order and keeps all six results, with the root ConstraintLayout, as public final fields. The
 * first null stops the chain with a NullPointerException that names that id. getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MissionDailyBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The button is a FrameLayout container; its image and text come from separate ids and are
     * stored in the next two fields.
     */
    @NonNull
    public final FrameLayout dailyButton;

    @NonNull
    public final ImageView dailyButtonImage;

    @NonNull
    public final TextView dailyButtonText;

    @NonNull
    public final TextView dailyDesc;

    @NonNull
    public final TextView dailyName;

    /**
     * Holds the ProgressBar for R.id.mission_daily_progress, the last id that bind checks.
     */
    @NonNull
    public final ProgressBar dailyProgress;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The three TextView parameters go in the order button text, description, name. Swapping them
     * compiles but assigns the wrong views to fields.
     */
    public MissionDailyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.dailyButton = frameLayout;
        this.dailyButtonImage = imageView;
        this.dailyButtonText = textView;
        this.dailyDesc = textView2;
        this.dailyName = textView3;
        this.dailyProgress = progressBar;
    }

    @NonNull
    public static MissionDailyBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the final throw reports the specific id
        // whose result was null.
        int id = R.id.mission_daily_button;
        FrameLayout frameLayout = (FrameLayout) y0_2.s(id, view);
        if (frameLayout != null) {
            id = R.id.mission_daily_button_image;
            ImageView imageView = (ImageView) y0_2.s(id, view);
            if (imageView != null) {
                id = R.id.mission_daily_button_text;
                TextView textView = (TextView) y0_2.s(id, view);
                if (textView != null) {
                    id = R.id.mission_daily_desc;
                    TextView textView2 = (TextView) y0_2.s(id, view);
                    if (textView2 != null) {
                        id = R.id.mission_daily_name;
                        TextView textView3 = (TextView) y0_2.s(id, view);
                        if (textView3 != null) {
                            id = R.id.mission_daily_progress;
                            ProgressBar progressBar = (ProgressBar) y0_2.s(id, view);
                            if (progressBar != null) {
                                // The root is cast to ConstraintLayout, so a root of another type
                                // raises ClassCastException rather than the missing-view error.
                                return new MissionDailyBinding((ConstraintLayout) view, frameLayout, imageView, textView, textView2, textView3, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null result; getResourceName resolves the last assigned id for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
