/*
 * Binds a main home layout with a CoordinatorLayout root. bind requires both a fragment container
 * and a BottomNavigationView, checked in that order through y0_2.s. Only the navigation view is
 * stored, in bottomNavigation. The first null result produces a NullPointerException naming that
 * id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MainHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  public MainHomeBinding(@NonNull CoordinatorLayout root,
      @NonNull BottomNavigationView bottomNavigation) {
    this.root = root;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fragment container must exist for bind to succeed, yet no field keeps it.
      id = R.id.main_home_container;
      FragmentContainerView mainHomeContainer = (FragmentContainerView) y0_2.s(R.id.main_home_container, rootView);
      if (mainHomeContainer == null) {
        break missingId;
      }

      id = R.id.main_home_navigation;
      BottomNavigationView mainHomeNavigation = (BottomNavigationView) y0_2.s(R.id.main_home_navigation, rootView);
      if (mainHomeNavigation == null) {
        break missingId;
      }

      // The navigation view is passed in as bottomNavigation, and rootView is cast to
      // CoordinatorLayout only at this point.
      return new MainHomeBinding((CoordinatorLayout) rootView, mainHomeNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
