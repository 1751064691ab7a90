/*
 * Binds a folder and shelf selection screen whose root is a CoordinatorLayout. The static bind
 * method checks fifteen child ids in a fixed order and casts each result to its expected widget
 * type. It stops at the first null with a NullPointerException that names that id. Otherwise the
 * views go by position to the constructor, which keeps them in public final fields beside the root
 * returned by getRoot. Several local names differ from their fields; for example, etFolderName
 * becomes folderNameInput and tvFolderName becomes folderNameLabel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class FolderSelectBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ConstraintLayout bgFolderView;

    @NonNull
    public final AppCompatEditText folderNameInput;

    @NonNull
    public final AppCompatImageView folderClose;

    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final View folderTop;

    @NonNull
    public final StatusLayout libraryListState;

    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;

    @NonNull
    public final ConstraintLayout selectGroup;

    @NonNull
    public final FrameLayout shelfDelete;

    @NonNull
    public final AppCompatTextView shelfDeleteText;

    @NonNull
    public final RecyclerView shelfList;

    @NonNull
    public final FrameLayout shelfSelectAll;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView folderNameLabel;

    /**
     * Parameters are positional, and several share a type: two RecyclerViews, two
     * ConstraintLayouts, two FrameLayouts and two AppCompatTextViews. Swapping two arguments of
     * the same type still compiles but wires the wrong view to each field.
     */
    public FolderSelectBinding(@NonNull CoordinatorLayout root,
            @NonNull ConstraintLayout bgFolderView, @NonNull AppCompatEditText folderNameInput,
            @NonNull AppCompatImageView folderClose, @NonNull RecyclerView folderList,
            @NonNull View folderTop, @NonNull StatusLayout libraryListState,
            @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull ConstraintLayout selectGroup,
            @NonNull FrameLayout shelfDelete, @NonNull AppCompatTextView shelfDeleteText,
            @NonNull RecyclerView shelfList, @NonNull FrameLayout shelfSelectAll,
            @NonNull Toolbar toolbar, @NonNull AppCompatTextView folderNameLabel) {
        this.root = root;
        this.bgFolderView = bgFolderView;
        this.folderNameInput = folderNameInput;
        this.folderClose = folderClose;
        this.folderList = folderList;
        this.folderTop = folderTop;
        this.libraryListState = libraryListState;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectGroup = selectGroup;
        this.shelfDelete = shelfDelete;
        this.shelfDeleteText = shelfDeleteText;
        this.shelfList = shelfList;
        this.shelfSelectAll = shelfSelectAll;
        this.toolbar = toolbar;
        this.folderNameLabel = folderNameLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FolderSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // id is reassigned before every check so that a break reports the id that failed. A layout
        // missing both shelf_list and toolbar reports shelf_list, because shelf_list is checked
        // first.
        missingId: {
            id = R.id.bg_folder_view;
            ConstraintLayout bgFolderView = (ConstraintLayout)
                y0_2.s(R.id.bg_folder_view, rootView);
            if (bgFolderView == null) {
                break missingId;
            }

            id = R.id.et_folder_name;
            AppCompatEditText etFolderName = (AppCompatEditText)
                y0_2.s(R.id.et_folder_name, rootView);
            if (etFolderName == null) {
                break missingId;
            }

            id = R.id.folder_close;
            AppCompatImageView folderClose = (AppCompatImageView)
                y0_2.s(R.id.folder_close, rootView);
            if (folderClose == null) {
                break missingId;
            }

            id = R.id.folder_rv;
            RecyclerView folderRv = (RecyclerView)
                y0_2.s(R.id.folder_rv, rootView);
            if (folderRv == null) {
                break missingId;
            }

            id = R.id.folder_top;
            // No cast is applied here, matching the plain View type of the folderTop field, so any
            // widget type is accepted under this id.
            View folderTop = y0_2.s(R.id.folder_top, rootView);
            if (folderTop == null) {
                break missingId;
            }

            id = R.id.library_list_state;
            StatusLayout libraryListState = (StatusLayout)
                y0_2.s(R.id.library_list_state, rootView);
            if (libraryListState == null) {
                break missingId;
            }

            id = R.id.select_all;
            AppCompatCheckBox selectAll = (AppCompatCheckBox)
                y0_2.s(R.id.select_all, rootView);
            if (selectAll == null) {
                break missingId;
            }

            id = R.id.select_group;
            ConstraintLayout selectGroup = (ConstraintLayout)
                y0_2.s(R.id.select_group, rootView);
            if (selectGroup == null) {
                break missingId;
            }

            id = R.id.shelf_delete;
            FrameLayout shelfDelete = (FrameLayout)
                y0_2.s(R.id.shelf_delete, rootView);
            if (shelfDelete == null) {
                break missingId;
            }

            id = R.id.shelf_delete_tv;
            AppCompatTextView shelfDeleteTv = (AppCompatTextView)
                y0_2.s(R.id.shelf_delete_tv, rootView);
            if (shelfDeleteTv == null) {
                break missingId;
            }

            id = R.id.shelf_list;
            RecyclerView shelfList = (RecyclerView)
                y0_2.s(R.id.shelf_list, rootView);
            if (shelfList == null) {
                break missingId;
            }

            id = R.id.shelf_select_all;
            FrameLayout shelfSelectAll = (FrameLayout)
                y0_2.s(R.id.shelf_select_all, rootView);
            if (shelfSelectAll == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)
                y0_2.s(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // The AppBarLayout under topPanel is required. A layout without it throws here even if
            // every other view is present.
            id = R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout)
                y0_2.s(R.id.topPanel, rootView);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.tv_folder_name;
            AppCompatTextView tvFolderName = (AppCompatTextView)
                y0_2.s(R.id.tv_folder_name, rootView);
            if (tvFolderName == null) {
                break missingId;
            }

            // Reached only after all fifteen checks pass. The CoordinatorLayout cast throws
            // ClassCastException for any other root type, and the arguments must follow the
            // constructor's parameter order.
            return new FolderSelectBinding((CoordinatorLayout) rootView, bgFolderView, etFolderName,
                folderClose, folderRv, folderTop, libraryListState, selectAll, selectGroup,
                shelfDelete, shelfDeleteTv, shelfList, shelfSelectAll, toolbar, tvFolderName);
        }
        // The message carries the full resource name of the failing id, for example the entry for
        // folder_rv when that RecyclerView is absent. An id unknown to these resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
