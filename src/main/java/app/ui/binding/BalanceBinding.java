/*
 * Holds typed references to the views of a balance layout whose root is a ConstraintLayout. The
 * static bind method is the entry point. It walks a fixed list of resource ids against the given
 * root and null-checks each result. Only when every one is present does it build the binding
 * through the constructor. All fields are final and set once, so an instance never changes which
 * views it points at.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BalanceBinding implements ViewBinding {

    /**
     * The same object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView paymentChapterPrice;

    @NonNull
    public final AppCompatTextView tvCoinValue;

    @NonNull
    public final AppCompatTextView tvGemsValue;

    @NonNull
    public final AppCompatTextView tvVoucherValue;

    /**
     * Stores the given views without checking them; bind is the path that guarantees each argument
     * is non-null and of the declared type.
     */
    public BalanceBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView paymentChapterPrice, @NonNull AppCompatTextView tvCoinValue, @NonNull AppCompatTextView tvGemsValue, @NonNull AppCompatTextView tvVoucherValue) {
        this.root = root;
        this.paymentChapterPrice = paymentChapterPrice;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static BalanceBinding bind(@NonNull View view) {
        // id is reassigned before every check, so when a check fails it still holds the id that
        // produced null, and the exception after the chain names that view. For example, if
        // tv_gems_value gives null, the six earlier checks have passed and the message names
        // tv_gems_value.
        int id = R.id.cl_balance;
        // cl_balance, iv_wallet_help, payment_chapter_lock and payment_chapter_price_origin must
        // all be non-null for bind to succeed, yet none of them is passed to the constructor.
        ConstraintLayout clBalance = (ConstraintLayout) y0_2.s(id, view);
        if (clBalance != null) {
            id = R.id.iv_wallet_help;
            AppCompatTextView ivWalletHelp = (AppCompatTextView) y0_2.s(id, view);
            if (ivWalletHelp != null) {
                id = R.id.payment_chapter_lock;
                AppCompatImageView paymentChapterLock = (AppCompatImageView) y0_2.s(id, view);
                if (paymentChapterLock != null) {
                    id = R.id.payment_chapter_price;
                    AppCompatTextView paymentChapterPrice = (AppCompatTextView) y0_2.s(id, view);
                    if (paymentChapterPrice != null) {
                        id = R.id.payment_chapter_price_origin;
                        TextView paymentChapterPriceOrigin = (TextView) y0_2.s(id, view);
                        if (paymentChapterPriceOrigin != null) {
                            id = R.id.tv_coin_value;
                            AppCompatTextView tvCoinValue = (AppCompatTextView) y0_2.s(id, view);
                            if (tvCoinValue != null) {
                                id = R.id.tv_gems_value;
                                AppCompatTextView tvGemsValue = (AppCompatTextView) y0_2.s(id, view);
                                if (tvGemsValue != null) {
                                    id = R.id.tv_voucher_value;
                                    AppCompatTextView tvVoucherValue = (AppCompatTextView) y0_2.s(id, view);
                                    if (tvVoucherValue != null) {
                                        // Reached only after all eight checks pass; the cast
                                        // throws ClassCastException if the root view is not a
                                        // ConstraintLayout.
                                        return new BalanceBinding((ConstraintLayout) view, paymentChapterPrice, tvCoinValue, tvGemsValue, tvVoucherValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falling out of the nested ifs means one result was null; getResourceName turns the last
        // assigned id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
