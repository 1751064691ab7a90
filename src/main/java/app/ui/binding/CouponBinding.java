/*
 * Holds typed references to a card layout's children. bind takes an inflated CardView root and
 * checks four required children in a fixed order. It either throws on the first missing child or
 * returns an immutable holder. getRoot hands back that root for attaching, and a fresh bind is
 * needed for each inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CouponBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final AppCompatTextView bookName;

    @NonNull
    public final AppCompatTextView couponButton;

    @NonNull
    public final AppCompatTextView gems;

    public CouponBinding(@NonNull CardView rootView, @NonNull ShapeableImageView bookCover,
                          @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView couponButton,
                          @NonNull AppCompatTextView gems) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.couponButton = couponButton;
        this.gems = gems;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CouponBinding bind(@NonNull View view) {
        // id always holds the ID of the child being checked, so a failed check names exactly that
        // child. For example, if the cover is present but the name is null, id is
        // end_coupon_book_name when the throw is reached.
        int id = R.id.end_coupon_book_cover;
        ShapeableImageView bookCover = (ShapeableImageView) y0_2.s(R.id.end_coupon_book_cover, view);
        if (bookCover != null) {
            id = R.id.end_coupon_book_name;
            AppCompatTextView bookName = (AppCompatTextView) y0_2.s(R.id.end_coupon_book_name, view);
            if (bookName != null) {
                id = R.id.end_coupon_button;
                AppCompatTextView couponButton = (AppCompatTextView) y0_2.s(R.id.end_coupon_button, view);
                if (couponButton != null) {
                    id = R.id.end_coupon_gems;
                    AppCompatTextView gems = (AppCompatTextView) y0_2.s(R.id.end_coupon_gems, view);
                    if (gems != null) {
                        // The root cast runs only after all four children pass. A root that is not
                        // a CardView throws ClassCastException here instead of the missing-view
                        // error.
                        return new CouponBinding((CardView) view, bookCover, bookName, couponButton, gems);
                    }
                }
            }
        }
        // Reached only when a check fails. getResourceName turns the numeric ID into its resource
        // name so the message is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
