/*
 * Binds a download-list screen rooted in a CoordinatorLayout. It exposes the auto-load checkbox
 * and its description, the unlock button with its coin and count labels, the list, a StatusLayout,
 * the toolbar, and the coin, gems and voucher balance texts. bind checks nineteen ids in a fixed
 * order, each nested inside the previous success, and calls the constructor only at the innermost
 * level. Seven of those ids are checked for presence but not kept in a field. On the first null
 * the walk stops and a NullPointerException names that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DownloadListBinding2 implements ViewBinding {

    /**
     * The view given to bind, cast to CoordinatorLayout; getRoot hands it back unchanged.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Checkbox from the auto_load_switch check; its description text is held in the next field.
     */
    @NonNull
    public final AppCompatCheckBox autoLoadSwitch;

    @NonNull
    public final AppCompatTextView autoLoadSwitchDesc;

    @NonNull
    public final MaterialButton chapterDownloadUnlock;

    @NonNull
    public final RecyclerView downloadListView;

    @NonNull
    public final AppCompatTextView downloadUnlockCoin;

    @NonNull
    public final AppCompatImageView downloadUnlockCoinImg;

    @NonNull
    public final AppCompatTextView downloadUnlockNum;

    /**
     * StatusLayout is a project widget taken from the sub_page_state check; this class only stores
     * it.
     */
    @NonNull
    public final StatusLayout subPageState;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The three balance texts use the same resource ids, tv_coin_value, tv_gems_value and
     * tv_voucher_value, that BalanceBinding reads. Their icon ids here are only presence checks.
     */
    @NonNull
    public final AppCompatTextView tvCoinValue;

    @NonNull
    public final AppCompatTextView tvGemsValue;

    @NonNull
    public final AppCompatTextView tvVoucherValue;

    /**
     * Thirteen arguments in a fixed positional order. Swapping two of the same type, such as the
     * coin and gems text views, would still compile but bind the wrong views, so keep the call in
     * bind aligned with this list.
     */
    public DownloadListBinding2(@NonNull CoordinatorLayout root, @NonNull AppCompatCheckBox autoLoadSwitch, @NonNull AppCompatTextView autoLoadSwitchDesc, @NonNull MaterialButton chapterDownloadUnlock, @NonNull RecyclerView downloadListView, @NonNull AppCompatTextView downloadUnlockCoin, @NonNull AppCompatImageView downloadUnlockCoinImg, @NonNull AppCompatTextView downloadUnlockNum, @NonNull StatusLayout subPageState, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvCoinValue, @NonNull AppCompatTextView tvGemsValue, @NonNull AppCompatTextView tvVoucherValue) {
        this.root = root;
        this.autoLoadSwitch = autoLoadSwitch;
        this.autoLoadSwitchDesc = autoLoadSwitchDesc;
        this.chapterDownloadUnlock = chapterDownloadUnlock;
        this.downloadListView = downloadListView;
        this.downloadUnlockCoin = downloadUnlockCoin;
        this.downloadUnlockCoinImg = downloadUnlockCoinImg;
        this.downloadUnlockNum = downloadUnlockNum;
        this.subPageState = subPageState;
        this.toolbar = toolbar;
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
    public static DownloadListBinding2 bind(@NonNull View view) {
        // The walk starts at appbar, and id is overwritten before each check, so the value left in
        // it when the chain breaks is the id that returned null. Example: if download_unlock_num
        // is absent, eight earlier checks have succeeded, the ninth fails, and the message names
        // download_unlock_num.
        int id = R.id.appbar;
        // The app bar is required but not stored; a null here fails bind before any other id is
        // examined.
        AppBarLayout appbar = (AppBarLayout) y0_2.s(id, view);
        if (appbar != null) {
            id = R.id.auto_load_switch;
            AppCompatCheckBox autoLoadSwitch = (AppCompatCheckBox) y0_2.s(id, view);
            if (autoLoadSwitch != null) {
                id = R.id.auto_load_switch_desc;
                AppCompatTextView autoLoadSwitchDesc = (AppCompatTextView) y0_2.s(id, view);
                if (autoLoadSwitchDesc != null) {
                    id = R.id.chapter_download_unlock;
                    MaterialButton chapterDownloadUnlock = (MaterialButton) y0_2.s(id, view);
                    if (chapterDownloadUnlock != null) {
                        // cl_balance must be present here too, though the binding keeps only the
                        // text views listed in its fields, not this container.
                        id = R.id.cl_balance;
                        ConstraintLayout clBalance = (ConstraintLayout) y0_2.s(id, view);
                        if (clBalance != null) {
                            id = R.id.download_list_view;
                            RecyclerView downloadListView = (RecyclerView) y0_2.s(id, view);
                            if (downloadListView != null) {
                                id = R.id.download_unlock_coin;
                                AppCompatTextView downloadUnlockCoin = (AppCompatTextView) y0_2.s(id, view);
                                if (downloadUnlockCoin != null) {
                                    id = R.id.download_unlock_coin_img;
                                    // Results are cast straight to the expected widget class. A
                                    // null cast succeeds and is caught by the following check,
                                    // while a non-null view of another class throws
                                    // ClassCastException here instead of the NullPointerException
                                    // below.
                                    AppCompatImageView downloadUnlockCoinImg =
                                            (AppCompatImageView) y0_2.s(id, view);
                                    if (downloadUnlockCoinImg != null) {
                                        id = R.id.download_unlock_num;
                                        AppCompatTextView downloadUnlockNum =
                                                (AppCompatTextView) y0_2.s(id, view);
                                        if (downloadUnlockNum != null) {
                                            // iv_wallet_help is cast to a text view, as in
                                            // BalanceBinding, and like select_title after it is
                                            // checked but not kept.
                                            id = R.id.iv_wallet_help;
                                            AppCompatTextView ivWalletHelp =
                                                    (AppCompatTextView) y0_2.s(id, view);
                                            if (ivWalletHelp != null) {
                                                id = R.id.select_title;
                                                AppCompatTextView selectTitle =
                                                        (AppCompatTextView) y0_2.s(id, view);
                                                if (selectTitle != null) {
                                                    id = R.id.sub_page_state;
                                                    StatusLayout subPageState =
                                                            (StatusLayout) y0_2.s(id, view);
                                                    if (subPageState != null) {
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar =
                                                                (Toolbar) y0_2.s(id, view);
                                                        if (toolbar != null) {
                                                            id = R.id.tv_coin_value;
                                                            AppCompatTextView tvCoinValue =
                                                                    (AppCompatTextView) y0_2.s(id, view);
                                                            if (tvCoinValue != null) {
                                                                // The coin, gem and voucher icon ids are interleaved
                                                                // with their text ids in the check order; each icon
                                                                // only has to be non-null.
                                                                id = R.id.tv_coin_value_img;
                                                                AppCompatImageView tvCoinValueImg =
                                                                        (AppCompatImageView) y0_2.s(id, view);
                                                                if (tvCoinValueImg != null) {
                                                                    id = R.id.tv_gem_value_img;
                                                                    AppCompatImageView tvGemValueImg =
                                                                            (AppCompatImageView) y0_2.s(id, view);
                                                                    if (tvGemValueImg != null) {
                                                                        id = R.id.tv_gems_value;
                                                                        AppCompatTextView tvGemsValue =
                                                                                (AppCompatTextView) y0_2.s(id, view);
                                                                        if (tvGemsValue != null) {
                                                                            id = R.id.tv_voucher_value;
                                                                            AppCompatTextView tvVoucherValue =
                                                                                    (AppCompatTextView) y0_2.s(id, view);
                                                                            if (tvVoucherValue != null) {
                                                                                id = R.id.tv_voucher_value_img;
                                                                                AppCompatImageView tvVoucherValueImg =
                                                                                        (AppCompatImageView) y0_2.s(id, view);
                                                                                if (tvVoucherValueImg != null) {
                                                                                    // Reached only when all nineteen checks have passed;
                                                                                    // the root cast throws ClassCastException if view is
                                                                                    // not a CoordinatorLayout.
                                                                                    return new DownloadListBinding2(
                                                                                            (CoordinatorLayout) view,
                                                                                            autoLoadSwitch,
                                                                                            autoLoadSwitchDesc,
                                                                                            chapterDownloadUnlock,
                                                                                            downloadListView,
                                                                                            downloadUnlockCoin,
                                                                                            downloadUnlockCoinImg,
                                                                                            downloadUnlockNum,
                                                                                            subPageState, toolbar,
                                                                                            tvCoinValue, tvGemsValue,
                                                                                            tvVoucherValue);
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
        // Any null in the chain lands here; getResourceName expands the remaining id into its full
        // name, which concat appends to the fixed message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
