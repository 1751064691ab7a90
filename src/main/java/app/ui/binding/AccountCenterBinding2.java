/*
 * Wraps an inflated account-center layout whose root is a CoordinatorLayout, and exposes the root
 * plus ten of its child views as final fields. bind looks up fourteen child ids in a fixed order,
 * null-checks each one, and either builds the binding or throws naming the first id that is
 * absent. Four of those ids must be present for bind to succeed, but no field keeps them: the
 * header avatar view, the nickname description, the top panel and the nickname group. The getters
 * at the end return the same instances as the fields, under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountCenterBinding2 implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Bound from R.id.account_center_header_avatar, not from an id named avatar.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout clReadingPreference;

  @NonNull
  public final AppCompatImageView clearText;

  @NonNull
  public final AppCompatEditText nickName;

  @NonNull
  public final ConstraintLayout nickNameContainer;

  @NonNull
  public final TextView profileLoginout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topHeader;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ConstraintLayout userIdGroup;

  public AccountCenterBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout clReadingPreference,
      @NonNull AppCompatImageView clearText, @NonNull AppCompatEditText nickName,
      @NonNull ConstraintLayout nickNameContainer, @NonNull TextView profileLoginout,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topHeader, @NonNull TextView userId,
      @NonNull ConstraintLayout userIdGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clReadingPreference = clReadingPreference;
    this.clearText = clearText;
    this.nickName = nickName;
    this.nickNameContainer = nickNameContainer;
    this.profileLoginout = profileLoginout;
    this.toolbar = toolbar;
    this.topHeader = topHeader;
    this.userId = userId;
    this.userIdGroup = userIdGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCenterBinding2 bind(@NonNull View rootView) {
    // Look up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any step below jumps past the return to the throw, with id still holding the id
    // of the failed lookup. For example, if nick_name is absent, the first four steps pass, id is
    // R.id.nick_name, and the later ids are never looked up.
    missingId: {
      id = R.id.account_center_header_avatar;
      CircleImageView avatar = (CircleImageView) y0_2.s(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      // Checked for presence only, so a layout without this view makes bind throw even though the
      // binding keeps no field for it.
      id = R.id.account_center_header_avatar_view;
      AppCompatImageView accountCenterHeaderAvatarView = (AppCompatImageView) y0_2.s(id, rootView);
      if (accountCenterHeaderAvatarView == null) {
        break missingId;
      }

      id = R.id.cl_reading_preference;
      ConstraintLayout clReadingPreference = (ConstraintLayout) y0_2.s(id, rootView);
      if (clReadingPreference == null) {
        break missingId;
      }

      id = R.id.clear_text;
      AppCompatImageView clearText = (AppCompatImageView) y0_2.s(id, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.nick_name;
      AppCompatEditText nickName = (AppCompatEditText) y0_2.s(id, rootView);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_container;
      ConstraintLayout nickNameContainer = (ConstraintLayout) y0_2.s(id, rootView);
      if (nickNameContainer == null) {
        break missingId;
      }

      id = R.id.nick_name_des;
      TextView nickNameDes = (TextView) y0_2.s(id, rootView);
      if (nickNameDes == null) {
        break missingId;
      }

      id = R.id.profile_loginout;
      TextView profileLoginout = (TextView) y0_2.s(id, rootView);
      if (profileLoginout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_header;
      ConstraintLayout topHeader = (ConstraintLayout) y0_2.s(id, rootView);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) y0_2.s(id, rootView);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_group;
      ConstraintLayout userIdGroup = (ConstraintLayout) y0_2.s(id, rootView);
      if (userIdGroup == null) {
        break missingId;
      }

      id = R.id.user_nick_name_group;
      ConstraintLayout userNickNameGroup = (ConstraintLayout) y0_2.s(id, rootView);
      if (userNickNameGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, and it is
      // reached only after all fourteen children were found.
      return new AccountCenterBinding2((CoordinatorLayout) rootView, avatar, clReadingPreference,
          clearText, nickName, nickNameContainer, profileLoginout, toolbar, topHeader, userId,
          userIdGroup);
    }
    // getResourceName turns the int id into the full package:type/entry name, so the message names
    // the view rather than a number; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Names the nickname edit mode reads (ManageActionHandler).
  @NonNull public AppCompatEditText getNicknameEdit() { return nickName; }
  /**
   * Returns the nickNameContainer field itself, so code using this getter and code using the field
   * act on one view instance.
   */
  @NonNull public ConstraintLayout getNicknameContainer() { return nickNameContainer; }
  /**
   * The view called edit mode here is the clear-text image view bound from R.id.clear_text.
   */
  @NonNull public AppCompatImageView getEditModeView() { return clearText; }
  /**
   * The view called normal mode here is the user id group, bound from R.id.user_id_group.
   */
  @NonNull public ConstraintLayout getNormalModeView() { return userIdGroup; }
}
