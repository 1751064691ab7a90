/*
 * Holds typed references to the views of an account verification screen so callers reach them
 * without repeated lookups. The static bind checks the child views in a fixed order and builds
 * nested bindings for the mail, password and code sections. Only then does it call the
 * constructor, and getRoot returns the root that was given to bind. A missing child stops binding
 * with a NullPointerException that carries that child's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class AccountVerifyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BindEmailBinding2 inputMailRoot;

  @NonNull
  public final PasswordBinding setPwdRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  public AccountVerifyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BindEmailBinding2 inputMailRoot, @NonNull PasswordBinding setPwdRoot,
      @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.setPwdRoot = setPwdRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountVerifyBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Each step sets id before its null check, so a break leaves id holding the view that failed.
    // Leaving the block through a break is the only way to reach the throw below.
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = y0_2.s(R.id.input_mail_root, rootView);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The child is bound only after its null check, so the nested bind never receives null;
      // anything it throws ends the outer bind before the constructor runs.
      BindEmailBinding2 inputMailRoot_ = BindEmailBinding2.bind(inputMailRoot);

      id = R.id.set_pwd_root;
      View setPwdRoot = y0_2.s(R.id.set_pwd_root, rootView);
      if (setPwdRoot == null) {
        break missingId;
      }
      PasswordBinding setPwdRoot_ = PasswordBinding.bind(setPwdRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel must be present and must be an AppBarLayout for bind to succeed, yet the
      // constructor takes no argument for it.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = y0_2.s(R.id.verify_code_root, rootView);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding verifyCodeRoot_ = VerifyCodeBinding.bind(verifyCodeRoot);

      // This cast throws ClassCastException unless the root is a CoordinatorLayout; because it
      // runs after every child check, a missing child is reported first.
      return new AccountVerifyBinding((CoordinatorLayout) rootView, inputMailRoot_, setPwdRoot_,
          toolbar, verifyCodeRoot_);
    }
    // getResourceName gives the full package:type/entry name; for example, with toolbar absent the
    // message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
