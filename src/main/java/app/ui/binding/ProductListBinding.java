/*
 * Validates and holds the views of a product list screen rooted in a CoordinatorLayout: an
 * EpoxyRecyclerView, a StatusLayout and a toolbar. bind looks these up in that order and then
 * requires a topPanel AppBarLayout, which it does not store. The first null lookup stops the
 * chain, and the method throws with that id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ProductListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final EpoxyRecyclerView productList;

    @NonNull
    public final StatusLayout pageState;

    @NonNull
    public final Toolbar toolbar;

    public ProductListBinding(@NonNull CoordinatorLayout rootLayout,
                              @NonNull EpoxyRecyclerView productList,
                              @NonNull StatusLayout pageState,
                              @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.productList = productList;
        this.pageState = pageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a failure it names the view that was missing.
        int id;
        missingId: {
            id = R.id.product_list;
            EpoxyRecyclerView productList = (EpoxyRecyclerView) y0_2.s(R.id.product_list, rootView);
            if (productList != null) {
                id = R.id.product_page_state;
                StatusLayout pageState = (StatusLayout) y0_2.s(R.id.product_page_state, rootView);
                if (pageState != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
                    if (toolbar != null) {
                        id = R.id.topPanel;
                        // The app bar is checked last and only for presence, so the binding cannot
                        // be built without it even though no field refers to it.
                        if (((AppBarLayout) y0_2.s(R.id.topPanel, rootView)) != null) {
                            // The root is cast to CoordinatorLayout only after all four checks
                            // pass. Another root type fails with a ClassCastException.
                            return new ProductListBinding((CoordinatorLayout) rootView, productList, pageState, toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, a layout missing product_page_state stops there, and the message names that
        // resource.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
