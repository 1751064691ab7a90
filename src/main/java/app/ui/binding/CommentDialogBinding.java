/*
 * Validates and holds the ten views of a comment dialog rooted in a NestedScrollView, from its
 * header buttons and input field down to the comment list and its loading and status layers. bind
 * checks nine ids in a fixed order and tests each lookup result for null. The first missing view
 * ends the chain with an exception that names it. Every view the method checks is also stored, so
 * the fields match the chain one to one, and the constructor takes them in the same order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CommentDialogBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatTextView submitButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatEditText commentInput;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final ShimmerFrameLayout loadingLayout;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final StatusLayout statusLayout;

    /**
     * The parameter order matches the order in which bind locates the views. A view added to the
     * layout needs a matching slot here and in the single constructor call inside bind.
     */
    public CommentDialogBinding(@NonNull NestedScrollView rootView,
                                @NonNull AppCompatImageButton closeButton,
                                @NonNull AppCompatTextView submitButton,
                                @NonNull AppCompatTextView titleText,
                                @NonNull View divider,
                                @NonNull AppCompatEditText commentInput,
                                @NonNull FrameLayout listContainer,
                                @NonNull ShimmerFrameLayout loadingLayout,
                                @NonNull RecyclerView commentList,
                                @NonNull StatusLayout statusLayout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.titleText = titleText;
        // Typed as a plain View, so the divider may be any widget class.
        this.divider = divider;
        this.commentInput = commentInput;
        this.listContainer = listContainer;
        this.loadingLayout = loadingLayout;
        this.commentList = commentList;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentDialogBinding bind(@NonNull View rootView) {
        // Tracks the id being checked, so the exception after the labeled block can name whichever
        // view was missing.
        int id;
        missingId: {
            id = R.id.btn_dialog_close;
            AppCompatImageButton closeButton = (AppCompatImageButton) y0_2.s(R.id.btn_dialog_close, rootView);
            if (closeButton != null) {
                id = R.id.btn_submit;
                AppCompatTextView submitButton = (AppCompatTextView) y0_2.s(R.id.btn_submit, rootView);
                if (submitButton != null) {
                    id = R.id.dialog_title;
                    AppCompatTextView titleText = (AppCompatTextView) y0_2.s(R.id.dialog_title, rootView);
                    if (titleText != null) {
                        id = R.id.divider;
                        // No cast is applied here, so unlike the other lookups any view class with
                        // this id passes as long as the result is non-null.
                        View divider = y0_2.s(R.id.divider, rootView);
                        if (divider != null) {
                            id = R.id.et_comment;
                            AppCompatEditText commentInput = (AppCompatEditText) y0_2.s(R.id.et_comment, rootView);
                            if (commentInput != null) {
                                id = R.id.list_container;
                                FrameLayout listContainer = (FrameLayout) y0_2.s(R.id.list_container, rootView);
                                if (listContainer != null) {
                                    id = R.id.loading_layout;
                                    // If the layout lacks loading_layout, the chain stops here
                                    // with id equal to R.id.loading_layout, and rv_comments and
                                    // status_layout are never looked up.
                                    ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) y0_2.s(R.id.loading_layout, rootView);
                                    if (loadingLayout != null) {
                                        id = R.id.rv_comments;
                                        RecyclerView commentList = (RecyclerView) y0_2.s(R.id.rv_comments, rootView);
                                        if (commentList != null) {
                                            id = R.id.status_layout;
                                            StatusLayout statusLayout = (StatusLayout) y0_2.s(R.id.status_layout, rootView);
                                            if (statusLayout != null) {
                                                // The root is cast to NestedScrollView only once all
                                                // nine children are found. A root of another type
                                                // fails with a ClassCastException rather than the
                                                // missing-view error.
                                                return new CommentDialogBinding((NestedScrollView) rootView, closeButton, submitButton, titleText, divider, commentInput, listContainer, loadingLayout, commentList, statusLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup, and it leaves id pointing at the first missing
            // view.
            break missingId;
        }
        // Turns the numeric id into its resource name so the message is readable, for example
        // ending with the name for et_comment when the input field is missing.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
