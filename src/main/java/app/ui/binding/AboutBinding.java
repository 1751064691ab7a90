/*
 * Wraps an inflated about screen whose root is a CoordinatorLayout, exposing the root and five of
 * its descendant views as final fields. The static bind method checks eight ids in fixed order,
 * casts each result of y0_2.s to its expected widget type, and builds the binding only when every
 * result is non-null. The first id that yields null ends the labeled block and becomes a
 * NullPointerException naming that resource, so later ids are never checked. getRoot returns the
 * same CoordinatorLayout that bind cast from its argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final FrameLayout copyright;

  @NonNull
  public final Toolbar toolbar;

  public AboutBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull TextView aboutVersion,
      @NonNull FrameLayout copyright, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.aboutVersion = aboutVersion;
    this.copyright = copyright;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the failure path after it still knows which id
    // yielded null.
    int id;
    missingId: {
      // about_copyright and about_logo, like topPanel below, must be present for bind to succeed,
      // even though the constructor takes no parameter for them.
      id = R.id.about_copyright;
      TextView aboutCopyright = (TextView) y0_2.s(id, rootView);
      if (aboutCopyright == null) {
        break missingId;
      }

      id = R.id.about_logo;
      ImageView aboutLogo = (ImageView) y0_2.s(id, rootView);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout aboutPrivacy = (FrameLayout) y0_2.s(id, rootView);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout aboutTerms = (FrameLayout) y0_2.s(id, rootView);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = (TextView) y0_2.s(id, rootView);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.copyright;
      FrameLayout copyright = (FrameLayout) y0_2.s(id, rootView);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      return new AboutBinding((CoordinatorLayout) rootView, aboutPrivacy, aboutTerms,
          aboutVersion, copyright, toolbar);
    }
    // Reached only through a break. For example, a root without about_logo leaves id equal to
    // R.id.about_logo here, so the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
