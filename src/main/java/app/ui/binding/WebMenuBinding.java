/*
 * Binds a web menu layout whose ConstraintLayout root holds four action rows (back, forward,
 * refresh and report), a close image, an external list and frame, a divider and a title. bind
 * walks fifteen child ids in a fixed order, passing each to y0_2.s with the root and casting
 * non-null results to their types. It builds the binding from the root and thirteen of those views
 * once all fifteen are non-null. Otherwise it throws an exception that names the first id whose
 * result was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class WebMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each action row, back, forward, refresh and report, is paired with a plain View field named
   * after it with TopBg, and bind checks each row just before its TopBg view.
   */
  @NonNull
  public final ConstraintLayout back;

  @NonNull
  public final View backTopBg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView externalMenuList;

  @NonNull
  public final FrameLayout externalView;

  @NonNull
  public final ConstraintLayout forward;

  @NonNull
  public final View forwardTopBg;

  @NonNull
  public final ConstraintLayout refresh;

  @NonNull
  public final View refreshTopBg;

  @NonNull
  public final ConstraintLayout report;

  @NonNull
  public final View reportTopBg;

  @NonNull
  public final View secondLine;

  @NonNull
  public final TextView webMenuTitle;

  /**
   * Copies the thirteen children and the root into final fields without checks, so a binding made
   * here refers to exactly these views for its whole life.
   */
  public WebMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout back,
      @NonNull View backTopBg, @NonNull ImageView close, @NonNull RecyclerView externalMenuList,
      @NonNull FrameLayout externalView, @NonNull ConstraintLayout forward,
      @NonNull View forwardTopBg, @NonNull ConstraintLayout refresh, @NonNull View refreshTopBg,
      @NonNull ConstraintLayout report, @NonNull View reportTopBg, @NonNull View secondLine,
      @NonNull TextView webMenuTitle) {
    this.rootView = rootView;
    this.back = back;
    this.backTopBg = backTopBg;
    this.close = close;
    this.externalMenuList = externalMenuList;
    this.externalView = externalView;
    this.forward = forward;
    this.forwardTopBg = forwardTopBg;
    this.refresh = refresh;
    this.refreshTopBg = refreshTopBg;
    this.report = report;
    this.reportTopBg = reportTopBg;
    this.secondLine = secondLine;
    this.webMenuTitle = webMenuTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If report_top_bg and second_line are both missing, id is last set to R.id.report_top_bg
    // before the break, so that id is the one named and second_line is never looked up.
    missingId: {
      id = R.id.back;
      ConstraintLayout back = (ConstraintLayout) y0_2.s(id, rootView);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_top_bg;
      View backTopBg = y0_2.s(id, rootView);
      if (backTopBg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) y0_2.s(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.id.external_menu_list;
      RecyclerView externalMenuList = (RecyclerView) y0_2.s(id, rootView);
      if (externalMenuList == null) {
        break missingId;
      }

      id = R.id.external_view;
      FrameLayout externalView = (FrameLayout) y0_2.s(id, rootView);
      if (externalView == null) {
        break missingId;
      }

      id = R.id.forward;
      ConstraintLayout forward = (ConstraintLayout) y0_2.s(id, rootView);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forward_top_bg;
      View forwardTopBg = y0_2.s(id, rootView);
      if (forwardTopBg == null) {
        break missingId;
      }

      // The icon id must also resolve to a non-null view, and because it is checked after
      // forward_top_bg, a missing icon is reported only when the back and forward views all exist.
      id = R.id.icon;
      ImageView icon1 = (ImageView) y0_2.s(id, rootView);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.refresh;
      ConstraintLayout refresh = (ConstraintLayout) y0_2.s(id, rootView);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refresh_top_bg;
      View refreshTopBg = y0_2.s(id, rootView);
      if (refreshTopBg == null) {
        break missingId;
      }

      id = R.id.report;
      ConstraintLayout report = (ConstraintLayout) y0_2.s(id, rootView);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_top_bg;
      View reportTopBg = y0_2.s(id, rootView);
      if (reportTopBg == null) {
        break missingId;
      }

      id = R.id.second_line;
      View secondLine = y0_2.s(id, rootView);
      if (secondLine == null) {
        break missingId;
      }

      // The title id is checked before web_menu_title, so with both absent the message names
      // title.
      id = R.id.title;
      TextView title1 = (TextView) y0_2.s(id, rootView);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.web_menu_title;
      TextView webMenuTitle = (TextView) y0_2.s(id, rootView);
      if (webMenuTitle == null) {
        break missingId;
      }

      // The root is cast last, after all fifteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child exists.
      return new WebMenuBinding((ConstraintLayout) rootView, back, backTopBg, close,
          externalMenuList, externalView, forward, forwardTopBg, refresh, refreshTopBg, report,
          reportTopBg, secondLine, webMenuTitle);
    }
    // For the example above, the message reads Missing required view with ID: followed by a name
    // of the form package:id/report_top_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
