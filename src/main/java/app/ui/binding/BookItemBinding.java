/*
 * Holds typed references to the twelve views of a book list item whose root is a ConstraintLayout.
 * The static bind method checks eleven child ids in a fixed order. It passes each id with the root
 * view to y0_2.s and builds the binding only when every result is non-null. The first null result
 * ends the chain and throws with that id's resource name. getRoot then returns the root that was
 * given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import elritix.io.component.widget.IconTextView;

/**
 * All fields are final and set once in the constructor, so an instance keeps pointing at the same
 * views for its lifetime. A different root needs a new instance from bind.
 */
public final class BookItemBinding implements ViewBinding {
    @NonNull
    public final IconTextView catalogAction;
    @NonNull
    public final TextView bookClass;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final TextView latestReading;
    @NonNull
    public final TextView readNow;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView serialStatus;
    @NonNull
    public final TextView title;
    @NonNull
    public final IconTextView deleteAction;
    @NonNull
    public final IconTextView detailAction;
    @NonNull
    public final IconTextView moveOutAction;
    @NonNull
    public final IconTextView moveToAction;

    /**
     * Arguments are positional and several share a type (five IconTextViews, five TextViews).
     * Swapping two of them still compiles but wires the wrong view to a field. The order here
     * matches the call at the end of bind, not the order of the field declarations.
     */
    public BookItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull IconTextView iconTextView, @NonNull IconTextView iconTextView2, @NonNull IconTextView iconTextView3, @NonNull IconTextView iconTextView4, @NonNull IconTextView iconTextView5, @NonNull TextView textView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = constraintLayout;
        this.catalogAction = iconTextView;
        this.deleteAction = iconTextView2;
        this.detailAction = iconTextView3;
        this.moveOutAction = iconTextView4;
        this.moveToAction = iconTextView5;
        this.bookClass = textView;
        this.cover = shapeableImageView;
        this.latestReading = textView2;
        this.serialStatus = textView3;
        this.title = textView4;
        this.readNow = textView5;
    }

    @NonNull
    public static BookItemBinding bind(@NonNull View view) {
        // viewId is overwritten before each test so that, when a result is null, the throw below
        // reports the id that failed rather than the first one. Example: if action_book_catelog
        // and action_book_delete pass but action_book_detail gives null, viewId equals
        // R.id.action_book_detail when control falls through.
        int viewId = R.id.action_book_catelog;
        IconTextView iconTextView = (IconTextView) y0_2.s(viewId, view);
        if (iconTextView != null) {
            viewId = R.id.action_book_delete;
            IconTextView iconTextView2 = (IconTextView) y0_2.s(viewId, view);
            if (iconTextView2 != null) {
                viewId = R.id.action_book_detail;
                IconTextView iconTextView3 = (IconTextView) y0_2.s(viewId, view);
                if (iconTextView3 != null) {
                    viewId = R.id.action_book_move_out;
                    IconTextView iconTextView4 = (IconTextView) y0_2.s(viewId, view);
                    if (iconTextView4 != null) {
                        viewId = R.id.action_book_move_to;
                        IconTextView iconTextView5 = (IconTextView) y0_2.s(viewId, view);
                        if (iconTextView5 != null) {
                            viewId = R.id.book_class;
                            TextView textView = (TextView) y0_2.s(viewId, view);
                            if (textView != null) {
                                viewId = R.id.book_cover;
                                ShapeableImageView shapeableImageView = (ShapeableImageView) y0_2.s(viewId, view);
                                if (shapeableImageView != null) {
                                    viewId = R.id.book_latest_reading;
                                    TextView textView2 = (TextView) y0_2.s(viewId, view);
                                    if (textView2 != null) {
                                        viewId = R.id.book_serial_status;
                                        TextView textView3 = (TextView) y0_2.s(viewId, view);
                                        if (textView3 != null) {
                                            viewId = R.id.book_title;
                                            TextView textView4 = (TextView) y0_2.s(viewId, view);
                                            if (textView4 != null) {
                                                viewId = R.id.read_now;
                                                TextView textView5 = (TextView) y0_2.s(viewId, view);
                                                if (textView5 != null) {
                                                    // The root is cast only after all eleven checks
                                                    // pass. A root that is not a ConstraintLayout fails
                                                    // here with a ClassCastException instead of the
                                                    // NullPointerException below.
                                                    return new BookItemBinding((ConstraintLayout) view, iconTextView, iconTextView2, iconTextView3, iconTextView4, iconTextView5, textView, shapeableImageView, textView2, textView3, textView4, textView5);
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
        // Reached whenever any check fails. getResourceName turns the int id into its full
        // resource name for the message, and callers see a NullPointerException for a layout that
        // lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same object that was passed to bind, typed as a plain View as the
        // ViewBinding interface requires.
        return this.rootView;
    }
}
