/*
 * Wraps a CoordinatorLayout screen holding a RecyclerView list, a StatusLayout and a Toolbar. bind
 * looks up four ids in order and throws NullPointerException for the first missing one. The
 * fourth, an AppBarLayout under top_panel, must exist but is not kept on the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class PrefersListBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, so bind's final cast fails with ClassCastException for any other
     * root type, but only after every child check passes.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView rvPrefersList;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    public PrefersListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView rvPrefersList, @NonNull StatusLayout statusLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.rvPrefersList = rvPrefersList;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static PrefersListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_prefers_list;
            RecyclerView rvPrefersList = (RecyclerView) com.google.android.play.core.assetpacks.y0_2.s(R.id.rv_prefers_list,
                    rootView);
            if (rvPrefersList == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout) com.google.android.play.core.assetpacks.y0_2.s(R.id.status_layout,
                    rootView);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.google.android.play.core.assetpacks.y0_2.s(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // The toolbar is checked before the app bar. If both are absent the error names the
            // toolbar, since the first failed check wins.
            id = R.id.top_panel;
            AppBarLayout topPanel = (AppBarLayout) com.google.android.play.core.assetpacks.y0_2.s(R.id.top_panel,
                    rootView);
            if (topPanel == null) {
                break missingId;
            }

            return new PrefersListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout,
                    toolbar);
        }
        // id holds the last id assigned before the break. This gives a message such as one ending
        // in id/status_layout when the list exists but the status view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
