/*
 * Binds a history list screen with a CoordinatorLayout root, exposing delete and select-all
 * controls, a toolbar, the list and its status layout. bind checks nine child ids in order and
 * throws a NullPointerException naming the first one whose check fails; otherwise it builds the
 * binding through the constructor. The constructor takes the root seventh, after the controls and
 * toolbar, so calls must follow its parameter list rather than the order of the field
 * declarations.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class HistoryListBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final FrameLayout historyDelete;

    @NonNull
    public final AppCompatCheckBox historyDeleteCheckBox;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final StatusLayout historyListState;

    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;

    @NonNull
    public final FrameLayout selectAllGroup;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order. Two FrameLayouts come first and two
     * AppCompatCheckBoxes next. Passing historyDelete and selectAllGroup, or historyDeleteCheckBox
     * and selectAllCheckBox, the wrong way round still compiles and silently swaps those fields.
     */
    public HistoryListBinding(@NonNull FrameLayout historyDelete,
            @NonNull FrameLayout selectAllGroup, @NonNull AppCompatCheckBox historyDeleteCheckBox,
            @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull Toolbar toolbar,
            @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout root,
            @NonNull RecyclerView historyList, @NonNull StatusLayout historyListState) {
        this.root = root;
        this.historyDelete = historyDelete;
        this.historyDeleteCheckBox = historyDeleteCheckBox;
        this.historyList = historyList;
        this.historyListState = historyListState;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectAllGroup = selectAllGroup;
        this.selectGroup = selectGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static HistoryListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // id is set before each check so the thrown message names the exact missing view. For
        // example, if history_list passes but history_list_state gives null, id ends as
        // R.id.history_list_state and select_all is never checked.
        missingId: {
            id = R.id.history_delete;
            FrameLayout historyDelete = (FrameLayout)
                y0_2.s(R.id.history_delete, rootView);
            if (historyDelete == null) {
                break missingId;
            }

            id = R.id.history_delete_cb;
            AppCompatCheckBox historyDeleteCb = (AppCompatCheckBox)
                y0_2.s(R.id.history_delete_cb, rootView);
            if (historyDeleteCb == null) {
                break missingId;
            }

            id = R.id.history_list;
            RecyclerView historyList = (RecyclerView)
                y0_2.s(R.id.history_list, rootView);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.history_list_state;
            StatusLayout historyListState = (StatusLayout)
                y0_2.s(R.id.history_list_state, rootView);
            if (historyListState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox)
                y0_2.s(R.id.select_all, rootView);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_all_group;
            FrameLayout selectAllGroup = (FrameLayout)
                y0_2.s(R.id.select_all_group, rootView);
            if (selectAllGroup == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout selectGroup = (ConstraintLayout)
                y0_2.s(R.id.select_group, rootView);
            if (selectGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)
                y0_2.s(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // The AppBarLayout is required. A layout lacking topPanel fails bind here even when
            // the other eight views are present.
            id = R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout)
                y0_2.s(R.id.topPanel, rootView);
            if (topPanel == null) {
                break missingId;
            }

            // Arguments follow constructor order, not check order. That is why selectAllGroup
            // comes second and rootView comes seventh. The CoordinatorLayout cast throws
            // ClassCastException for any other root type.
            return new HistoryListBinding(historyDelete, selectAllGroup, historyDeleteCb, selectAll,
                toolbar, selectGroup, (CoordinatorLayout) rootView, historyList, historyListState);
        }
        // Converts the recorded int id to its resource name for the message. If the id is not in
        // these resources, Resources.NotFoundException is thrown in place of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
