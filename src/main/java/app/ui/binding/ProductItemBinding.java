/*
 * Gives typed access to six child views of a product item layout rooted in a ConstraintLayout: a
 * badge, a local price text, an SKU title, a vouchers text, a voucher prize text and the
 * ConstraintLayout grouping that prize. bind resolves eight ids in a fixed order, casting each
 * result to its declared type and throwing a NullPointerException with the resource name at the
 * first null. item_product_top and the prize icon are required but not stored. After every check
 * passes, the root is cast and the constructor stores all references in final fields, with getRoot
 * returning the root.
 */
package app.ui.binding;

import com.joynovel.app.R;

public final class ProductItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the item; bind casts the passed view to this type only after all eight child checks
     * succeed.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Plain TextView, while the SKU fields are AppCompatTextView; bind casts to these declared
     * types, so the widget classes in the layout must be compatible with them.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView itemProductBadge;

    @androidx.annotation.NonNull
    public final android.widget.TextView itemProductLocalPrice;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSkuTitle;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSkuVouchers;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSkuVouchersPrize;

    /**
     * A second ConstraintLayout field besides rootView; bind fills it from the
     * tv_sku_vouchers_prize_group id, not from the view passed in.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tvSkuVouchersPrizeGroup;

    public ProductItemBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView itemProductBadge,
            @androidx.annotation.NonNull android.widget.TextView itemProductLocalPrice,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSkuTitle,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSkuVouchers,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvSkuVouchersPrize,
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout tvSkuVouchersPrizeGroup
    ) {
        // Assigns without checks; a binding made here directly can hold nulls that bind would have
        // rejected.
        this.rootView = rootView;
        this.itemProductBadge = itemProductBadge;
        this.itemProductLocalPrice = itemProductLocalPrice;
        this.tvSkuTitle = tvSkuTitle;
        this.tvSkuVouchers = tvSkuVouchers;
        this.tvSkuVouchersPrize = tvSkuVouchersPrize;
        this.tvSkuVouchersPrizeGroup = tvSkuVouchersPrizeGroup;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // Same root instance on each call.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ProductItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Reassigned before each of the eight lookups so the exception names the current resource.
        int id;

        // item_product_badge: android.widget.TextView
        id = R.id.item_product_badge;
        android.widget.TextView itemProductBadge =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (itemProductBadge == null) {
            // The message is built from getResourceName, e.g. ending in id/item_product_badge, so
            // the failure points at the layout entry rather than a raw int.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // item_product_local_price: android.widget.TextView
        id = R.id.item_product_local_price;
        android.widget.TextView itemProductLocalPrice =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (itemProductLocalPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // item_product_top: androidx.constraintlayout.widget.ConstraintLayout (checked only, not kept in binding)
        id = R.id.item_product_top;
        // Required but dropped: bind fails if item_product_top is absent, even though the binding
        // never exposes it.
        androidx.constraintlayout.widget.ConstraintLayout itemProductTop =
                (androidx.constraintlayout.widget.ConstraintLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (itemProductTop == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_sku_title: androidx.appcompat.widget.AppCompatTextView
        id = R.id.tv_sku_title;
        androidx.appcompat.widget.AppCompatTextView tvSkuTitle =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvSkuTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_sku_vouchers: androidx.appcompat.widget.AppCompatTextView
        id = R.id.tv_sku_vouchers;
        androidx.appcompat.widget.AppCompatTextView tvSkuVouchers =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvSkuVouchers == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_sku_vouchers_prize: androidx.appcompat.widget.AppCompatTextView
        id = R.id.tv_sku_vouchers_prize;
        androidx.appcompat.widget.AppCompatTextView tvSkuVouchersPrize =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvSkuVouchersPrize == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_sku_vouchers_prize_group: androidx.constraintlayout.widget.ConstraintLayout
        id = R.id.tv_sku_vouchers_prize_group;
        // The result is cast before the null test, so a view under this id that is not a
        // ConstraintLayout throws ClassCastException instead of the missing-view message.
        androidx.constraintlayout.widget.ConstraintLayout tvSkuVouchersPrizeGroup =
                (androidx.constraintlayout.widget.ConstraintLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvSkuVouchersPrizeGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_sku_vouchers_prize_icon: androidx.appcompat.widget.AppCompatImageView (checked only, not kept in binding)
        id = R.id.tv_sku_vouchers_prize_icon;
        // Final child check; the icon is verified and discarded, making it the last way bind can
        // fail before the root cast.
        androidx.appcompat.widget.AppCompatImageView tvSkuVouchersPrizeIcon =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvSkuVouchersPrizeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast throws ClassCastException if the passed view is not a ConstraintLayout;
        // the argument order matches the constructor's parameter order exactly.
        return new ProductItemBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) view,
                itemProductBadge,
                itemProductLocalPrice,
                tvSkuTitle,
                tvSkuVouchers,
                tvSkuVouchersPrize,
                tvSkuVouchersPrizeGroup
        );
    }
}
