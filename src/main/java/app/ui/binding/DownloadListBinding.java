/*
 * Binds a download-list layout rooted at a CoordinatorLayout and exposes its checkboxes, list,
 * status view, toolbar and grouping containers as final fields. bind checks nine ids in sequence
 * under the given root. It stops at the first one it cannot find and raises NullPointerException
 * with that id's resource name. The constructor takes its arguments in a different order from the
 * fields, so callers must follow the parameter list, not the field list.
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
import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

public final class DownloadListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from download_delete_checkbox. Likewise list and listState come from download_list and
   * download_list_state, and taskDeleteGroup comes from task_delete.
   */
  @NonNull
  public final AppCompatCheckBox deleteCheckbox;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StatusLayout listState;

  @NonNull
  public final AppCompatCheckBox selectAllCheckbox;

  @NonNull
  public final FrameLayout selectAllGroup;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final FrameLayout taskDeleteGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order is selectAllGroup, taskDeleteGroup, deleteCheckbox, selectAllCheckbox,
   * toolbar, selectGroup, rootView, list, listState. Two pairs share a type (FrameLayout, and
   * AppCompatCheckBox), so swapping either pair still compiles but binds the wrong view.
   */
  public DownloadListBinding(@NonNull FrameLayout selectAllGroup,
      @NonNull FrameLayout taskDeleteGroup, @NonNull AppCompatCheckBox deleteCheckbox,
      @NonNull AppCompatCheckBox selectAllCheckbox, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull StatusLayout listState) {
    this.rootView = rootView;
    this.deleteCheckbox = deleteCheckbox;
    this.list = list;
    this.listState = listState;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDeleteGroup = taskDeleteGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the first id that came back
    // null, and no later id is tried.
    int id;
    missingId: {
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox downloadDeleteCheckbox = EventBusHub.findView(R.id.download_delete_checkbox, rootView);
      if (downloadDeleteCheckbox == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = EventBusHub.findView(R.id.download_list, rootView);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.download_list_state;
      StatusLayout downloadListState = EventBusHub.findView(R.id.download_list_state, rootView);
      if (downloadListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = EventBusHub.findView(R.id.select_all, rootView);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = EventBusHub.findView(R.id.select_all_group, rootView);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = EventBusHub.findView(R.id.select_group, rootView);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.task_delete;
      FrameLayout taskDelete = EventBusHub.findView(R.id.task_delete, rootView);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = EventBusHub.findView(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = EventBusHub.findView(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after every lookup has succeeded; a root of
      // another type throws ClassCastException instead of the missing-view message.
      return new DownloadListBinding(selectAllGroup, taskDelete, downloadDeleteCheckbox,
          selectAll, toolbar, selectGroup, (CoordinatorLayout) rootView, downloadList,
          downloadListState);
    }
    // Example: if every view up to select_group is found but the task_delete lookup returns null,
    // id is R.id.task_delete here and the message ends in id/task_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
