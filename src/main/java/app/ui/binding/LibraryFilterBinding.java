/*
 * Binds a ConstraintLayout that holds download-list, filters, my-unlocked, remove-mark and sort
 * sections, each a ConstraintLayout, plus the text and icon views inside them. bind checks nine
 * ids in a fixed order and keeps all nine. It throws, naming the first id whose result was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LibraryFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Five fields share the ConstraintLayout type of the root, so the type alone does not tell them
   * apart; their ids are lib_download_list, lib_filters, lib_my_unlocked, lib_remove_mark and
   * lib_sort.
   */
  @NonNull
  public final ConstraintLayout libDownloadList;

  @NonNull
  public final AppCompatImageView libDownloadListDown;

  @NonNull
  public final ConstraintLayout libFilters;

  @NonNull
  public final TextView libFiltersType;

  @NonNull
  public final ConstraintLayout libMyUnlocked;

  @NonNull
  public final ConstraintLayout libRemoveMark;

  @NonNull
  public final ConstraintLayout libSort;

  @NonNull
  public final TextView libSortType;

  /**
   * Taken from tv_remove_mark, the only id here without the lib_ prefix.
   */
  @NonNull
  public final TextView removeMarkText;

  /**
   * Parameters come in the same order in which bind finds the views. Five share the
   * ConstraintLayout type and three are TextViews, so swapping two arguments of the same type
   * compiles but crosses the fields.
   */
  public LibraryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout libDownloadList, @NonNull AppCompatImageView libDownloadListDown,
      @NonNull ConstraintLayout libFilters, @NonNull TextView libFiltersType,
      @NonNull ConstraintLayout libMyUnlocked, @NonNull ConstraintLayout libRemoveMark,
      @NonNull ConstraintLayout libSort, @NonNull TextView libSortType,
      @NonNull TextView removeMarkText) {
    this.rootView = rootView;
    this.libDownloadList = libDownloadList;
    this.libDownloadListDown = libDownloadListDown;
    this.libFilters = libFilters;
    this.libFiltersType = libFiltersType;
    this.libMyUnlocked = libMyUnlocked;
    this.libRemoveMark = libRemoveMark;
    this.libSort = libSort;
    this.libSortType = libSortType;
    this.removeMarkText = removeMarkText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the value just tried; if lib_filters is found but lib_filters_type
    // is missing, the throw reports the resource name of lib_filters_type.
    missingId: {
      id = R.id.lib_download_list;
      ConstraintLayout libDownloadList = (ConstraintLayout) y0_2.s(id, rootView);
      if (libDownloadList == null) {
        break missingId;
      }

      id = R.id.lib_download_list_down;
      AppCompatImageView libDownloadListDown = (AppCompatImageView) y0_2.s(id, rootView);
      if (libDownloadListDown == null) {
        break missingId;
      }

      id = R.id.lib_filters;
      ConstraintLayout libFilters = (ConstraintLayout) y0_2.s(id, rootView);
      if (libFilters == null) {
        break missingId;
      }

      id = R.id.lib_filters_type;
      TextView libFiltersType = (TextView) y0_2.s(id, rootView);
      if (libFiltersType == null) {
        break missingId;
      }

      id = R.id.lib_my_unlocked;
      ConstraintLayout libMyUnlocked = (ConstraintLayout) y0_2.s(id, rootView);
      if (libMyUnlocked == null) {
        break missingId;
      }

      id = R.id.lib_remove_mark;
      ConstraintLayout libRemoveMark = (ConstraintLayout) y0_2.s(id, rootView);
      if (libRemoveMark == null) {
        break missingId;
      }

      id = R.id.lib_sort;
      ConstraintLayout libSort = (ConstraintLayout) y0_2.s(id, rootView);
      if (libSort == null) {
        break missingId;
      }

      id = R.id.lib_sort_type;
      TextView libSortType = (TextView) y0_2.s(id, rootView);
      if (libSortType == null) {
        break missingId;
      }

      id = R.id.tv_remove_mark;
      TextView removeMarkText = (TextView) y0_2.s(id, rootView);
      if (removeMarkText == null) {
        break missingId;
      }

      // Every id checked above is kept in a field; none is checked and then dropped.
      return new LibraryFilterBinding((ConstraintLayout) rootView, libDownloadList,
          libDownloadListDown, libFilters, libFiltersType, libMyUnlocked, libRemoveMark, libSort,
          libSortType, removeMarkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
