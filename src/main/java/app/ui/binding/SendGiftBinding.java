/*
 * Gives typed access to the views of one inflated layout with a CoordinatorLayout root: a
 * refreshable list with a status view, a success overlay with an image, a send control, and a
 * toolbar. The static bind tests eight resource IDs in alphabetical order through y0_2.s and stops
 * at the first null result. When all eight are non-null, it builds the instance from seven of the
 * results plus the root. A null result throws a NullPointerException naming the failing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SendGiftBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    /**
     * Comes from R.id.gift_list_refresh and uses the app's own refresh layout type, so the cast in
     * bind needs that exact class or a subclass.
     */
    @androidx.annotation.NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    /**
     * Comes from R.id.gift_list_rv; the field and ID names differ.
     */
    @androidx.annotation.NonNull
    public final RecyclerView giftList;

    /**
     * Comes from R.id.gift_list_state and must be the app's StatusLayout for the cast to pass.
     */
    @androidx.annotation.NonNull
    public final StatusLayout statusLayout;

    /**
     * Comes from R.id.gift_success_frame; successImage below comes from R.id.gift_success_image.
     */
    @androidx.annotation.NonNull
    public final FrameLayout successFrame;

    @androidx.annotation.NonNull
    public final AppCompatImageView successImage;

    /**
     * Comes from R.id.send_gift and is typed AppCompatTextView despite its name, so a Button
     * subclass of another family would fail the cast.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView sendGiftButton;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * Stores each argument unchecked. Fields are final, so the view set cannot change after bind
     * returns.
     */
    public SendGiftBinding(
            @androidx.annotation.NonNull CoordinatorLayout rootView,
            @androidx.annotation.NonNull ScrollChildSwipeRefreshLayout refreshLayout,
            @androidx.annotation.NonNull RecyclerView giftList,
            @androidx.annotation.NonNull StatusLayout statusLayout,
            @androidx.annotation.NonNull FrameLayout successFrame,
            @androidx.annotation.NonNull AppCompatImageView successImage,
            @androidx.annotation.NonNull AppCompatTextView sendGiftButton,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.giftList = giftList;
        this.statusLayout = statusLayout;
        this.successFrame = successFrame;
        this.successImage = successImage;
        this.sendGiftButton = sendGiftButton;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static SendGiftBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            // The checks follow alphabetical ID order. For example, with gift_list_state and
            // send_gift both missing, the chain stops at gift_list_state, the third check, and
            // reports that ID.
            id = R.id.gift_list_refresh;
            ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) y0_2.s(R.id.gift_list_refresh, rootView);
            if (refreshLayout != null) {
                id = R.id.gift_list_rv;
                RecyclerView giftList = (RecyclerView) y0_2.s(R.id.gift_list_rv, rootView);
                if (giftList != null) {
                    id = R.id.gift_list_state;
                    StatusLayout statusLayout = (StatusLayout) y0_2.s(R.id.gift_list_state, rootView);
                    if (statusLayout != null) {
                        id = R.id.gift_success_frame;
                        FrameLayout successFrame = (FrameLayout) y0_2.s(R.id.gift_success_frame, rootView);
                        if (successFrame != null) {
                            id = R.id.gift_success_image;
                            AppCompatImageView successImage = (AppCompatImageView) y0_2.s(R.id.gift_success_image, rootView);
                            if (successImage != null) {
                                id = R.id.send_gift;
                                AppCompatTextView sendGiftButton = (AppCompatTextView) y0_2.s(R.id.send_gift, rootView);
                                if (sendGiftButton != null) {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
                                    if (toolbar != null) {
                                        id = R.id.topPanel;
                                        // R.id.topPanel must be non-null and an AppBarLayout when
                                        // present, but it is not kept. Being last, it is reached
                                        // only after the seven earlier checks pass.
                                        if (((AppBarLayout) y0_2.s(R.id.topPanel, rootView)) != null) {
                                            // The root must be a CoordinatorLayout; otherwise the
                                            // cast throws ClassCastException rather than the
                                            // missing-view message.
                                            return new SendGiftBinding((CoordinatorLayout) rootView, refreshLayout, giftList, statusLayout, successFrame, successImage, sendGiftButton, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Produces the full resource name of the ID held when the chain stopped, appended to the
        // fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
