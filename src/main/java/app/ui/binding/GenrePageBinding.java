/*
 * Binds a ConstraintLayout-rooted page with a search icon, a top list and a refreshable,
 * state-wrapped main list. bind checks six child IDs in order and casts each non-null result of
 * y0_2.s(id, rootView). On the first null it breaks out to build a NullPointerException from that
 * ID's resource name. A fully resolved set goes to the constructor, whose parameter order matches
 * the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class GenrePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView genrePageList;

  @NonNull
  public final SwipeRefreshLayout genrePageRefresh;

  @NonNull
  public final StatusLayout genrePageState;

  @NonNull
  public final EpoxyRecyclerView genreTopList;

  @NonNull
  public final AppCompatImageView imgMainSearch;

  public GenrePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView genrePageList, @NonNull SwipeRefreshLayout genrePageRefresh,
      @NonNull StatusLayout genrePageState, @NonNull EpoxyRecyclerView genreTopList,
      @NonNull AppCompatImageView imgMainSearch) {
    this.rootView = rootView;
    this.genrePageList = genrePageList;
    this.genrePageRefresh = genrePageRefresh;
    this.genrePageState = genrePageState;
    this.genreTopList = genreTopList;
    this.imgMainSearch = imgMainSearch;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenrePageBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block because the failure path after it needs whichever ID was
    // tried last.
    int id;
    missingId: {
      id = R.id.genre_page_list;
      EpoxyRecyclerView genrePageList = (EpoxyRecyclerView) y0_2.s(id, rootView);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh = (SwipeRefreshLayout) y0_2.s(id, rootView);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_page_state;
      StatusLayout genrePageState = (StatusLayout) y0_2.s(id, rootView);
      if (genrePageState == null) {
        break missingId;
      }

      // genre_title has to be present for bind to return, though the view is only null-checked and
      // kept in no field.
      id = R.id.genre_title;
      TextView genreTitle = (TextView) y0_2.s(id, rootView);
      if (genreTitle == null) {
        break missingId;
      }

      id = R.id.genre_top_list;
      EpoxyRecyclerView genreTopList = (EpoxyRecyclerView) y0_2.s(id, rootView);
      if (genreTopList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView imgMainSearch = (AppCompatImageView) y0_2.s(id, rootView);
      if (imgMainSearch == null) {
        break missingId;
      }

      // genrePageList and genreTopList are both EpoxyRecyclerView, so swapping them in this call
      // would still compile and bind each field to the other list.
      return new GenrePageBinding((ConstraintLayout) rootView, genrePageList, genrePageRefresh,
          genrePageState, genreTopList, imgMainSearch);
    }
    // If genre_top_list yields null, every earlier check has passed and id equals
    // R.id.genre_top_list here, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
