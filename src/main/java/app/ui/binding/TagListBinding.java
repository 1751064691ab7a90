/*
 * Binds a screen layout under a CoordinatorLayout root: a filter group, a search filter text, a
 * status layout, a swipe refresh container, a toolbar and an Epoxy list. bind checks seven
 * children in order, including an AppBarLayout that must exist but is not stored. It throws a
 * NullPointerException naming the first missing one. When all are present, the root is cast and
 * the holder is built once with every field final.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class TagListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView searchFilter;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final SwipeRefreshLayout tagListRefresh;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters follow neither the field order nor the check order. searchFilter, filterGroup and
     * toolbar come before the root, then refresh, status and list, and the call in bind must keep
     * this exact order.
     */
    public TagListBinding(@NonNull AppCompatTextView searchFilter, @NonNull LinearLayoutCompat filterGroup,
                           @NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
                           @NonNull SwipeRefreshLayout tagListRefresh, @NonNull StatusLayout statusLayout,
                           @NonNull EpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.recyclerView = recyclerView;
        this.searchFilter = searchFilter;
        this.statusLayout = statusLayout;
        this.tagListRefresh = tagListRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TagListBinding bind(@NonNull View view) {
        // id is updated before each check, so the message names the first failing child. For
        // example, with the filter group and list present but search_filter null, the throw
        // reports search_filter and the four later IDs are skipped.
        int id = R.id.filter_group;
        LinearLayoutCompat filterGroup = (LinearLayoutCompat) y0_2.s(R.id.filter_group, view);
        if (filterGroup != null) {
            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) y0_2.s(R.id.recycler_view, view);
            if (recyclerView != null) {
                id = R.id.search_filter;
                AppCompatTextView searchFilter = (AppCompatTextView) y0_2.s(R.id.search_filter, view);
                if (searchFilter != null) {
                    id = R.id.status_layout;
                    StatusLayout statusLayout = (StatusLayout) y0_2.s(R.id.status_layout, view);
                    if (statusLayout != null) {
                        id = R.id.tag_list_refresh;
                        SwipeRefreshLayout tagListRefresh = (SwipeRefreshLayout) y0_2.s(R.id.tag_list_refresh, view);
                        if (tagListRefresh != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, view);
                            if (toolbar != null) {
                                id = R.id.topPanel;
                                // The app bar is checked last. A layout missing only this child
                                // still fails, and its reference is not passed on.
                                AppBarLayout topPanel = (AppBarLayout) y0_2.s(R.id.topPanel, view);
                                if (topPanel != null) {
                                    // The root cast throws ClassCastException if the root is not a
                                    // CoordinatorLayout. The arguments are reordered to match the
                                    // constructor.
                                    return new TagListBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) view,
                                            tagListRefresh, statusLayout, recyclerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
