/*
 * Provides typed references to a RecyclerView, a ScrollChildSwipeRefreshLayout, a StatusLayout and
 * a Toolbar under a CoordinatorLayout root. inflate builds the view tree from
 * R.layout.subscribe_record_frag and hands it straight to bind, so both entry points end in the
 * same checks. bind tries five ids in order, throws naming the first one that yields null, and
 * otherwise passes the results to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class SubscribeRecordBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView recordListView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout recordRefresh;

    @NonNull
    public final StatusLayout subPageState;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes the Toolbar first, ahead of the root, although its field is declared last; bind's call
     * follows this signature, not the field order.
     */
    public SubscribeRecordBinding(@NonNull final Toolbar toolbar,
            @NonNull final CoordinatorLayout rootView,
            @NonNull final RecyclerView recordListView,
            @NonNull final ScrollChildSwipeRefreshLayout recordRefresh,
            @NonNull final StatusLayout subPageState) {
        this.rootView = rootView;
        this.recordListView = recordListView;
        this.recordRefresh = recordRefresh;
        this.subPageState = subPageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * attachToRoot is false, so parent, which may be null, only supplies layout params for the
     * root, and the caller must add the returned view to a hierarchy itself; with a null parent
     * the root's layout_ attributes are ignored.
     */
    @NonNull
    public static SubscribeRecordBinding inflate(@NonNull final LayoutInflater inflater,
            final ViewGroup parent) {
        final View root = inflater.inflate(R.layout.subscribe_record_frag, parent, false);
        return bind(root);
    }

    @NonNull
    public static SubscribeRecordBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // R.id.appbar is the first of the five ids and must resolve for bind to succeed, so a
            // layout lacking it fails before any other check runs.
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) y0_2.s(id, rootView);
            if (appbar != null) {
                id = R.id.record_list_view;
                RecyclerView recordListView = (RecyclerView) y0_2.s(id, rootView);
                if (recordListView != null) {
                    id = R.id.record_refresh;
                    ScrollChildSwipeRefreshLayout recordRefresh = (ScrollChildSwipeRefreshLayout) y0_2.s(id, rootView);
                    if (recordRefresh != null) {
                        id = R.id.sub_page_state;
                        StatusLayout subPageState = (StatusLayout) y0_2.s(id, rootView);
                        if (subPageState != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
                            if (toolbar != null) {
                                // The root must be a CoordinatorLayout, or this cast throws
                                // ClassCastException even after all five ids resolved.
                                return new SubscribeRecordBinding(toolbar, (CoordinatorLayout) rootView, recordListView, recordRefresh, subPageState);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the id that failed, for example R.id.record_refresh if that check yielded
        // null, and its resource name ends the exception message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
