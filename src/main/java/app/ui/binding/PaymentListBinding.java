/*
 * Validates and holds the views of a payment list screen rooted in a CoordinatorLayout: a toolbar,
 * a RecyclerView, a swipe-refresh wrapper and a StatusLayout. bind checks the appbar first and the
 * toolbar last, stopping at the first null lookup and throwing with that view's resource name. The
 * appbar must exist but is not kept. The constructor's parameter order differs from both the field
 * order and the lookup order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class PaymentListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView paymentList;

    @NonNull
    public final StatusLayout pageState;

    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The toolbar comes first here. refreshLayout comes before pageState, even though bind finds
     * the page state first, so keep the single call in bind in step with this list when editing.
     */
    public PaymentListBinding(@NonNull Toolbar toolbar,
                              @NonNull CoordinatorLayout rootLayout,
                              @NonNull RecyclerView paymentList,
                              @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
                              @NonNull StatusLayout pageState) {
        this.rootLayout = rootLayout;
        this.paymentList = paymentList;
        this.pageState = pageState;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PaymentListBinding bind(@NonNull View rootView) {
        // Tracks the id being checked, so the exception after the labeled block names the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.appbar;
            // The appbar is checked first and only for presence, so a missing appbar is reported
            // before any list view is looked up.
            if (((AppBarLayout) y0_2.s(R.id.appbar, rootView)) != null) {
                id = R.id.payment_list;
                RecyclerView paymentList = (RecyclerView) y0_2.s(R.id.payment_list, rootView);
                if (paymentList != null) {
                    id = R.id.payment_page_state;
                    StatusLayout pageState = (StatusLayout) y0_2.s(R.id.payment_page_state, rootView);
                    if (pageState != null) {
                        id = R.id.payment_refresh;
                        ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) y0_2.s(R.id.payment_refresh, rootView);
                        if (refreshLayout != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
                            if (toolbar != null) {
                                // The arguments are passed in the constructor's order, not the
                                // lookup order. The root is cast only after all five checks pass.
                                return new PaymentListBinding(toolbar, (CoordinatorLayout) rootView, paymentList, refreshLayout, pageState);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the failing lookup's id. Its resource name ends the exception message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
