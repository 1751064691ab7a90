/*
 * Binds a screen with a CoordinatorLayout root and four required children: an EpoxyRecyclerView, a
 * SwipeRefreshLayout, a StatusLayout and a Toolbar. bind checks five ids in a fixed order and
 * throws a NullPointerException naming the first one whose check fails. Only a full set reaches
 * the constructor, so every field of a returned binding is set from a non-null result.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RecyclerRefreshBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    public RecyclerRefreshBinding(@NonNull CoordinatorLayout root,
            @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerRefreshBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Check order decides which id is reported. A layout missing both refresh_layout and
        // toolbar reports refresh_layout, the second of the five checks.
        missingId: {
            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView)
                y0_2.s(R.id.recycler_view, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)
                y0_2.s(R.id.refresh_layout, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout)
                y0_2.s(R.id.status_layout, rootView);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)
                y0_2.s(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // topPanel must pass as well, so an otherwise complete layout without it still fails.
            id = R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout)
                y0_2.s(R.id.topPanel, rootView);
            if (topPanel == null) {
                break missingId;
            }

            // rootView is cast to CoordinatorLayout, which throws ClassCastException for any other
            // root type.
            return new RecyclerRefreshBinding((CoordinatorLayout) rootView, recyclerView,
                refreshLayout, statusLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
