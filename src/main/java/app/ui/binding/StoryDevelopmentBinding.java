/*
 * Gives typed access to an AppCompatImageView and a StarView under a ConstraintLayout root. bind
 * passes the two ids in turn to y0_2.s and throws a NullPointerException naming the first one that
 * yields null. Only when both resolve does it build the binding, whose final fields never change
 * afterwards.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.StarView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class StoryDevelopmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView storyDevelopmentEmoji;

    @NonNull
    public final StarView storyDevelopmentRating;

    /**
     * Stores the arguments without checks; only bind guarantees they are non-null.
     */
    public StoryDevelopmentBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatImageView storyDevelopmentEmoji,
            @NonNull final StarView storyDevelopmentRating) {
        this.rootView = rootView;
        this.storyDevelopmentEmoji = storyDevelopmentEmoji;
        this.storyDevelopmentRating = storyDevelopmentRating;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Checks the emoji id before the rating id, so if both are missing the message names
     * story_development_emoji.
     */
    @NonNull
    public static StoryDevelopmentBinding bind(@NonNull final View rootView) {
        int id;
        // A null result at either step breaks out with id holding the id that failed, and that id
        // feeds the error message below.
        missingId: {
            id = R.id.story_development_emoji;
            AppCompatImageView storyDevelopmentEmoji = (AppCompatImageView) y0_2.s(id, rootView);
            if (storyDevelopmentEmoji != null) {
                id = R.id.story_development_rating;
                StarView storyDevelopmentRating = (StarView) y0_2.s(id, rootView);
                if (storyDevelopmentRating != null) {
                    // Casting the root throws ClassCastException if it is not a ConstraintLayout,
                    // even when both ids resolved.
                    return new StoryDevelopmentBinding((ConstraintLayout) rootView, storyDevelopmentEmoji, storyDevelopmentRating);
                }
            }
            break missingId;
        }
        // Reached only through the break; the resource name of the failing id is appended to the
        // exception message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
