/*
 * Gives typed access to nine views of the wallet top-up layout, which is rooted in a
 * CoordinatorLayout: the top-up button, the help icon, three LinearLayout rows, the toolbar and
 * the coin, gems and voucher value texts. bind walks nineteen ids in a fixed order, casting each
 * result to its declared type. It throws a NullPointerException naming the first resource that
 * comes back null. Ten of those ids are required but not kept: three click RelativeLayouts, three
 * icons, the AppBarLayout and three description texts. Once all pass, the root is cast and the
 * nine references go into the constructor's final fields.
 */
package app.ui.binding;

import com.joynovel.app.R;

/**
 * Binding for the wallet top-up screen.
 */
public final class WalletTopUpBinding implements androidx.viewbinding.ViewBinding {
    /**
     * CoordinatorLayout root; bind's final cast fails with ClassCastException if the passed view
     * is any other type.
     */
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    /**
     * A MaterialButton, so bind's cast needs the layout to declare that class or a subclass under
     * btn_top_up.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton btnTopUp;

    /**
     * The help icon is kept even though the coin, gems and voucher icons bind also checks are not.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWalletHelp;

    /**
     * Three LinearLayout rows are stored as containers; bind keeps no reference to any child
     * inside them.
     */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llMyUnlock;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llTopupHistory;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llVouchersHistory;

    /**
     * The androidx.appcompat Toolbar, not the framework android.widget.Toolbar; the cast in bind
     * fails with ClassCastException if the layout uses the framework class.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Coin, gems and voucher value texts are kept, while their matching description texts are only
     * checked, so the values are reachable through these three fields and the descriptions are
     * not.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView tvCoinValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvGemsValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvVoucherValue;

    public WalletTopUpBinding(
            @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            @androidx.annotation.NonNull com.google.android.material.button.MaterialButton btnTopUp,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivWalletHelp,
            @androidx.annotation.NonNull android.widget.LinearLayout llMyUnlock,
            @androidx.annotation.NonNull android.widget.LinearLayout llTopupHistory,
            @androidx.annotation.NonNull android.widget.LinearLayout llVouchersHistory,
            @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
            @androidx.annotation.NonNull android.widget.TextView tvCoinValue,
            @androidx.annotation.NonNull android.widget.TextView tvGemsValue,
            @androidx.annotation.NonNull android.widget.TextView tvVoucherValue
    ) {
        // All ten fields are assigned directly with no checks; a binding built here instead of
        // through bind can hold nulls.
        this.rootView = rootView;
        this.btnTopUp = btnTopUp;
        this.ivWalletHelp = ivWalletHelp;
        this.llMyUnlock = llMyUnlock;
        this.llTopupHistory = llTopupHistory;
        this.llVouchersHistory = llVouchersHistory;
        this.toolbar = toolbar;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // Same CoordinatorLayout instance on every call.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WalletTopUpBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Reassigned before each of the nineteen lookups so the exception always names the current
        // resource.
        int id;

        // btn_top_up: com.google.android.material.button.MaterialButton
        id = R.id.btn_top_up;
        com.google.android.material.button.MaterialButton btnTopUp =
                (com.google.android.material.button.MaterialButton) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (btnTopUp == null) {
            // The first null in the order of this method ends bind; the ids after it are never
            // looked up.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // clickCoin: android.widget.RelativeLayout (checked only, not kept in binding)
        id = R.id.clickCoin;
        // The three click RelativeLayouts are required but not stored, so no caller can reach them
        // through this binding, yet removing any one from the layout still breaks bind.
        android.widget.RelativeLayout clickCoin =
                (android.widget.RelativeLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (clickCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // clickGems: android.widget.RelativeLayout (checked only, not kept in binding)
        id = R.id.clickGems;
        android.widget.RelativeLayout clickGems =
                (android.widget.RelativeLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (clickGems == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // clickVoucher: android.widget.RelativeLayout (checked only, not kept in binding)
        id = R.id.clickVoucher;
        android.widget.RelativeLayout clickVoucher =
                (android.widget.RelativeLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (clickVoucher == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ic_coin: androidx.appcompat.widget.AppCompatImageView (checked only, not kept in binding)
        id = R.id.ic_coin;
        // Icons for coin, gems and vouchers are checked and discarded in turn; only the help icon
        // further down is kept.
        androidx.appcompat.widget.AppCompatImageView icCoin =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (icCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ic_gems: androidx.appcompat.widget.AppCompatImageView (checked only, not kept in binding)
        id = R.id.ic_gems;
        androidx.appcompat.widget.AppCompatImageView icGems =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (icGems == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ic_vouchers: androidx.appcompat.widget.AppCompatImageView (checked only, not kept in binding)
        id = R.id.ic_vouchers;
        androidx.appcompat.widget.AppCompatImageView icVouchers =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (icVouchers == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // iv_wallet_help: androidx.appcompat.widget.AppCompatImageView
        id = R.id.iv_wallet_help;
        // Cast before the null test, like every lookup here, so a view of the wrong class under
        // this id throws ClassCastException instead of the missing-view message.
        androidx.appcompat.widget.AppCompatImageView ivWalletHelp =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (ivWalletHelp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ll_my_unlock: android.widget.LinearLayout
        id = R.id.ll_my_unlock;
        android.widget.LinearLayout llMyUnlock =
                (android.widget.LinearLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (llMyUnlock == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ll_topup_history: android.widget.LinearLayout
        id = R.id.ll_topup_history;
        android.widget.LinearLayout llTopupHistory =
                (android.widget.LinearLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (llTopupHistory == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ll_vouchers_history: android.widget.LinearLayout
        id = R.id.ll_vouchers_history;
        android.widget.LinearLayout llVouchersHistory =
                (android.widget.LinearLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (llVouchersHistory == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // toolbar: androidx.appcompat.widget.Toolbar
        id = R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar =
                (androidx.appcompat.widget.Toolbar) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // topPanel: com.google.android.material.appbar.AppBarLayout (checked only, not kept in binding)
        id = R.id.topPanel;
        // The AppBarLayout is verified and dropped, while the toolbar checked just before it is
        // kept.
        com.google.android.material.appbar.AppBarLayout topPanel =
                (com.google.android.material.appbar.AppBarLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (topPanel == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_coin_des: android.widget.TextView (checked only, not kept in binding)
        id = R.id.tv_coin_des;
        // Description and value texts alternate in the check order, so a missing description
        // aborts bind before the value text after it is looked up.
        android.widget.TextView tvCoinDes =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvCoinDes == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_coin_value: android.widget.TextView
        id = R.id.tv_coin_value;
        android.widget.TextView tvCoinValue =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvCoinValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_gems_des: android.widget.TextView (checked only, not kept in binding)
        id = R.id.tv_gems_des;
        android.widget.TextView tvGemsDes =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvGemsDes == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_gems_value: android.widget.TextView
        id = R.id.tv_gems_value;
        android.widget.TextView tvGemsValue =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvGemsValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_voucher_des: android.widget.TextView (checked only, not kept in binding)
        id = R.id.tv_voucher_des;
        android.widget.TextView tvVoucherDes =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvVoucherDes == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_voucher_value: android.widget.TextView
        id = R.id.tv_voucher_value;
        // Last of the nineteen checks; once it passes, every kept reference is non-null.
        android.widget.TextView tvVoucherValue =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvVoucherValue == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast comes after all child checks; the nine children are passed in the
        // constructor's parameter order, with the root first.
        return new WalletTopUpBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) view,
                btnTopUp,
                ivWalletHelp,
                llMyUnlock,
                llTopupHistory,
                llVouchersHistory,
                toolbar,
                tvCoinValue,
                tvGemsValue,
                tvVoucherValue
        );
    }
}
