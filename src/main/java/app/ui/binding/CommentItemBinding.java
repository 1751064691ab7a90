/*
 * Builds the androidx ViewBinding for a comment row whose root is a LinearLayout. bind walks
 * twenty resource ids through y0_2.s in order and casts each result to the type it expects. All
 * twenty must be non-null, yet only the avatar FrameLayout is kept as a field. The first null
 * throws a NullPointerException that names that id, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Holds the FrameLayout for R.id.comment_item_avatar_fl, the only child view this binding
     * exposes.
     */
    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Takes only the root and the avatar frame. Every other checked view is dropped inside bind,
     * so callers cannot reach those views through this object.
     */
    public CommentItemBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout) {
        this.rootView = linearLayout;
        this.avatarFrame = frameLayout;
    }

    @NonNull
    public static CommentItemBinding bind(@NonNull View view) {
        // id tracks the current lookup. If, say, comment_item_name yields null, the chain stops
        // there and the message names comment_item_name.
        int id = R.id.book_detail_desc_arrow;
        // The casts on discarded results still check types: null passes a cast, but a non-null
        // view of another class throws ClassCastException before the null check.
        if (((ImageView) y0_2.s(id, view)) != null) {
            id = R.id.cl_comment_content;
            if (((ConstraintLayout) y0_2.s(id, view)) != null) {
                id = R.id.comment_delete;
                if (((AppCompatImageButton) y0_2.s(id, view)) != null) {
                    id = R.id.comment_item_author;
                    if (((AppCompatImageView) y0_2.s(id, view)) != null) {
                        id = R.id.comment_item_avatar;
                        // The avatar must be a CircleImageView from the de.hdodenhof library, or
                        // this cast fails even though the result is dropped.
                        if (((CircleImageView) y0_2.s(id, view)) != null) {
                            id = R.id.comment_item_avatar_fl;
                            // Sixth lookup in the chain, and the only one whose result is stored.
                            FrameLayout frameLayout = (FrameLayout) y0_2.s(id, view);
                            if (frameLayout != null) {
                                id = R.id.comment_item_avatar_level;
                                if (((AppCompatImageView) y0_2.s(id, view)) != null) {
                                    id = R.id.comment_item_comment;
                                    if (((ConstraintLayout) y0_2.s(id, view)) != null) {
                                        id = R.id.comment_item_content;
                                        // The comment body must be the app's FolderTextView for
                                        // this cast to pass.
                                        if (((FolderTextView) y0_2.s(id, view)) != null) {
                                            id = R.id.comment_item_like_num;
                                            if (((AppCompatTextView) y0_2.s(id, view)) != null) {
                                                id = R.id.comment_item_name;
                                                if (((TextView) y0_2.s(id, view)) != null) {
                                                    id = R.id.comment_item_replay;
                                                    // The reply block must be a RelativeLayout; the five
                                                    // lookups after it are required views for that reply
                                                    // section.
                                                    if (((RelativeLayout) y0_2.s(id, view)) != null) {
                                                        id = R.id.comment_item_replay_author_iv;
                                                        if (((AppCompatImageView) y0_2.s(id, view)) != null) {
                                                            id = R.id.comment_item_replay_content;
                                                            if (((TextView) y0_2.s(id, view)) != null) {
                                                                id = R.id.comment_item_replay_time;
                                                                if (((TextView) y0_2.s(id, view)) != null) {
                                                                    id = R.id.comment_item_replay_user_name;
                                                                    if (((TextView) y0_2.s(id, view)) != null) {
                                                                        id = R.id.comment_item_time;
                                                                        if (((TextView) y0_2.s(id, view)) != null) {
                                                                            id = R.id.comment_item_top_tag;
                                                                            if (((AppCompatImageView) y0_2.s(id, view)) != null) {
                                                                                id = R.id.comment_report;
                                                                                if (((AppCompatImageButton) y0_2.s(id, view)) != null) {
                                                                                    id = R.id.user_level_iv;
                                                                                    if (((AppCompatImageView) y0_2.s(id, view)) != null) {
                                                                                        // The root is cast to LinearLayout, so a root of
                                                                                        // another type throws ClassCastException here.
                                                                                        return new CommentItemBinding((LinearLayout) view, frameLayout);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the twenty checks saw null; getResourceName expands the last
        // assigned id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
