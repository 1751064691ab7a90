/*
 * Validates and holds the views of a message list screen rooted in a CoordinatorLayout. These are
 * a toolbar, a refreshable EpoxyRecyclerView, two StatusLayouts and a nested header binding. bind
 * checks ids in a fixed order and throws, naming the first one missing. The header view becomes a
 * MessageCenterBinding as soon as it is found, before any later id is checked, so anything that
 * nested bind throws escapes before the rest of this chain runs. The topPanel AppBarLayout must be
 * present but is not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MessageListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    /**
     * Built by MessageCenterBinding.bind from the header_root view rather than taken from a direct
     * lookup, so it is a binding and not a View.
     */
    @NonNull
    public final MessageCenterBinding headerRoot;

    @NonNull
    public final EpoxyRecyclerView messageList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout messageListRefresh;

    /**
     * The two StatusLayout fields come from separate ids, message_list_state and
     * message_page_state. Because both have the same type, swapping their lookups would still
     * compile but would switch which layout each field refers to.
     */
    @NonNull
    public final StatusLayout messageListState;

    @NonNull
    public final StatusLayout messagePageState;

    @NonNull
    public final Toolbar toolbar;

    public MessageListBinding(@NonNull CoordinatorLayout rootLayout,
                              @NonNull MessageCenterBinding header,
                              @NonNull EpoxyRecyclerView messageList,
                              @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
                              @NonNull StatusLayout messageListState,
                              @NonNull StatusLayout messagePageState,
                              @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.headerRoot = header;
        this.messageList = messageList;
        this.messageListRefresh = messageListRefresh;
        this.messageListState = messageListState;
        this.messagePageState = messagePageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MessageListBinding bind(@NonNull View rootView) {
        // Tracks the id being checked, so a null lookup leaves the missing view's id here for the
        // message below.
        int id;
        missingId: {
            id = R.id.header_root;
            View header = y0_2.s(R.id.header_root, rootView);
            if (header != null) {
                // Runs right after the header passes its presence check. Whatever it throws
                // propagates out unchanged, and the id below is not reached.
                MessageCenterBinding header1 = MessageCenterBinding.bind(header);
                id = R.id.message_list;
                EpoxyRecyclerView messageList = (EpoxyRecyclerView) y0_2.s(R.id.message_list, rootView);
                if (messageList != null) {
                    id = R.id.message_list_refresh;
                    ScrollChildSwipeRefreshLayout messageListRefresh = (ScrollChildSwipeRefreshLayout) y0_2.s(R.id.message_list_refresh, rootView);
                    if (messageListRefresh != null) {
                        id = R.id.message_list_state;
                        StatusLayout messageListState = (StatusLayout) y0_2.s(R.id.message_list_state, rootView);
                        if (messageListState != null) {
                            id = R.id.message_page_state;
                            StatusLayout messagePageState = (StatusLayout) y0_2.s(R.id.message_page_state, rootView);
                            if (messagePageState != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
                                if (toolbar != null) {
                                    id = R.id.topPanel;
                                    // The app bar is required only for presence. Its result is
                                    // tested for null and then discarded.
                                    if (((AppBarLayout) y0_2.s(R.id.topPanel, rootView)) != null) {
                                        // The root is cast to CoordinatorLayout only once every
                                        // id, including topPanel, has been found.
                                        return new MessageListBinding((CoordinatorLayout) rootView, header1, messageList, messageListRefresh, messageListState, messagePageState, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, a layout without a toolbar leaves id as R.id.toolbar, and the message names
        // that view's resource.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
