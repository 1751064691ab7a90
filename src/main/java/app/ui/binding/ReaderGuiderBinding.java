/*
 * Binds a ConstraintLayout reader guide that must contain four Guidelines: top, bottom, left and
 * right. bind casts the root first, then checks the guidelines in order. It stores the same root
 * as both rootView and layoutAlias.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

/**
 * 阅读指引
 */
public final class ReaderGuiderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * When built by bind, this is the same object as rootView, because bind passes the cast root
     * for both arguments.
     */
    @NonNull
    public final ConstraintLayout layoutAlias;

    public ReaderGuiderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutAlias) {
        this.rootView = rootView;
        this.layoutAlias = layoutAlias;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderGuiderBinding bind(@NonNull View rootView) {
        // Casting before any lookup means a root of the wrong type throws ClassCastException
        // before any guideline check runs.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
        int id;
        missingId: {
            // No guideline is stored; each is only checked for a non-null result. id names the
            // first one missing, for example reader_guider_left when bottom is found and left is
            // not.
            id = R.id.reader_guider_bottom;
            Guideline readerGuiderBottom = (Guideline) y0_2.s(id, rootView);
            if (readerGuiderBottom == null) {
                break missingId;
            }

            id = R.id.reader_guider_left;
            Guideline readerGuiderLeft = (Guideline) y0_2.s(id, rootView);
            if (readerGuiderLeft == null) {
                break missingId;
            }

            id = R.id.reader_guider_right;
            Guideline readerGuiderRight = (Guideline) y0_2.s(id, rootView);
            if (readerGuiderRight == null) {
                break missingId;
            }

            id = R.id.reader_guider_top;
            Guideline readerGuiderTop = (Guideline) y0_2.s(id, rootView);
            if (readerGuiderTop == null) {
                break missingId;
            }
            return new ReaderGuiderBinding((ConstraintLayout) rootView, constraintLayout2);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
