/*
 * Gives typed access to the views of one inflated layout with a ConstraintLayout root: two
 * switches with their icons and labels, and a set of controls whose IDs share a reader_more
 * prefix. The static bind tests twelve resource IDs in alphabetical order of their names, passing
 * each with the root to y0_2.s. It stops at the first null result. If all twelve are non-null,
 * eleven of the results plus the root go to the constructor. A null result throws a
 * NullPointerException naming the failing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ReaderSettingsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Comes from R.id.reader_auto_unlock, the ID without a suffix. The related icon and text
     * fields come from the _icon and _text variants of that ID.
     */
    @androidx.annotation.NonNull
    public final SwitchCompat autoUnlockSwitch;

    @androidx.annotation.NonNull
    public final ImageView autoUnlockIcon;

    @androidx.annotation.NonNull
    public final TextView autoUnlockText;

    /**
     * Comes from R.id.reader_more_close; the field name adds Icon, which the ID lacks.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView moreCloseIcon;

    @androidx.annotation.NonNull
    public final AppCompatTextView moreDetailText;

    @androidx.annotation.NonNull
    public final AppCompatTextView moreReportText;

    /**
     * Comes from R.id.reader_more_view and must be a ShapeableImageView, a Material image view
     * type, for the cast in bind to succeed.
     */
    @androidx.annotation.NonNull
    public final ShapeableImageView moreView;

    @androidx.annotation.NonNull
    public final ImageView paragraphCommentsIcon;

    @androidx.annotation.NonNull
    public final TextView paragraphCommentsText;

    /**
     * Comes from R.id.reader_show_paragraph_comments, a FrameLayout. The switch in the next field
     * comes from the same ID with a _switch suffix, so the two are easy to confuse when editing
     * bind.
     */
    @androidx.annotation.NonNull
    public final FrameLayout showParagraphCommentsLayout;

    @androidx.annotation.NonNull
    public final SwitchCompat showParagraphCommentsSwitch;

    /**
     * Two SwitchCompat parameters and two pairs of same-typed icon and text parameters mean a
     * swapped argument compiles without error and binds the wrong control; match the order of the
     * call in bind.
     */
    public ReaderSettingsBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull SwitchCompat autoUnlockSwitch,
            @androidx.annotation.NonNull ImageView autoUnlockIcon,
            @androidx.annotation.NonNull TextView autoUnlockText,
            @androidx.annotation.NonNull AppCompatImageView moreCloseIcon,
            @androidx.annotation.NonNull AppCompatTextView moreDetailText,
            @androidx.annotation.NonNull AppCompatTextView moreReportText,
            @androidx.annotation.NonNull ShapeableImageView moreView,
            @androidx.annotation.NonNull ImageView paragraphCommentsIcon,
            @androidx.annotation.NonNull TextView paragraphCommentsText,
            @androidx.annotation.NonNull FrameLayout showParagraphCommentsLayout,
            @androidx.annotation.NonNull SwitchCompat showParagraphCommentsSwitch) {
        this.rootView = rootView;
        this.autoUnlockSwitch = autoUnlockSwitch;
        this.autoUnlockIcon = autoUnlockIcon;
        this.autoUnlockText = autoUnlockText;
        this.moreCloseIcon = moreCloseIcon;
        this.moreDetailText = moreDetailText;
        this.moreReportText = moreReportText;
        this.moreView = moreView;
        this.paragraphCommentsIcon = paragraphCommentsIcon;
        this.paragraphCommentsText = paragraphCommentsText;
        this.showParagraphCommentsLayout = showParagraphCommentsLayout;
        this.showParagraphCommentsSwitch = showParagraphCommentsSwitch;
    }

    /**
     * Returns the root stored at construction; no view lookup happens here.
     */
    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ReaderSettingsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before every check, so when the chain stops it names the failing ID. For example, if
        // reader_more_detail and reader_show_paragraph_comments_switch are both missing, only
        // reader_more_detail is reported, because the chain never reaches the later ID.
        int id;
        missingId:
        {
            id = R.id.reader_auto_unlock;
            SwitchCompat autoUnlockSwitch = (SwitchCompat) y0_2.s(R.id.reader_auto_unlock, rootView);
            if (autoUnlockSwitch != null) {
                id = R.id.reader_auto_unlock_group;
                // R.id.reader_auto_unlock_group must be non-null, and must be a RelativeLayout
                // when present, but its result is not stored.
                if (((RelativeLayout) y0_2.s(R.id.reader_auto_unlock_group, rootView)) != null) {
                    id = R.id.reader_auto_unlock_icon;
                    ImageView autoUnlockIcon = (ImageView) y0_2.s(R.id.reader_auto_unlock_icon, rootView);
                    if (autoUnlockIcon != null) {
                        id = R.id.reader_auto_unlock_text;
                        TextView autoUnlockText = (TextView) y0_2.s(R.id.reader_auto_unlock_text, rootView);
                        if (autoUnlockText != null) {
                            id = R.id.reader_more_close;
                            AppCompatImageView moreCloseIcon = (AppCompatImageView) y0_2.s(R.id.reader_more_close, rootView);
                            if (moreCloseIcon != null) {
                                id = R.id.reader_more_detail;
                                AppCompatTextView moreDetailText = (AppCompatTextView) y0_2.s(R.id.reader_more_detail, rootView);
                                if (moreDetailText != null) {
                                    id = R.id.reader_more_report;
                                    AppCompatTextView moreReportText = (AppCompatTextView) y0_2.s(R.id.reader_more_report, rootView);
                                    if (moreReportText != null) {
                                        id = R.id.reader_more_view;
                                        ShapeableImageView moreView = (ShapeableImageView) y0_2.s(R.id.reader_more_view, rootView);
                                        if (moreView != null) {
                                            // The paragraph-comments checks run only after all
                                            // four reader_more IDs were found, following
                                            // alphabetical order rather than screen layout.
                                            id = R.id.reader_paragraph_comments_icon;
                                            ImageView paragraphCommentsIcon = (ImageView) y0_2.s(R.id.reader_paragraph_comments_icon, rootView);
                                            if (paragraphCommentsIcon != null) {
                                                id = R.id.reader_paragraph_comments_text;
                                                TextView paragraphCommentsText = (TextView) y0_2.s(R.id.reader_paragraph_comments_text, rootView);
                                                if (paragraphCommentsText != null) {
                                                    id = R.id.reader_show_paragraph_comments;
                                                    FrameLayout showParagraphCommentsLayout = (FrameLayout) y0_2.s(R.id.reader_show_paragraph_comments, rootView);
                                                    if (showParagraphCommentsLayout != null) {
                                                        id = R.id.reader_show_paragraph_comments_switch;
                                                        SwitchCompat showParagraphCommentsSwitch = (SwitchCompat) y0_2.s(R.id.reader_show_paragraph_comments_switch, rootView);
                                                        if (showParagraphCommentsSwitch != null) {
                                                            // The root must be a ConstraintLayout; otherwise the
                                                            // cast throws ClassCastException instead of the
                                                            // missing-view message.
                                                            return new ReaderSettingsBinding((ConstraintLayout) rootView, autoUnlockSwitch, autoUnlockIcon, autoUnlockText, moreCloseIcon, moreDetailText, moreReportText, moreView, paragraphCommentsIcon, paragraphCommentsText, showParagraphCommentsLayout, showParagraphCommentsSwitch);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the full resource name of the ID held when the chain stopped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
