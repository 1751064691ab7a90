/*
 * Gives typed access to twenty views of one layout: a ConstraintLayout root and nineteen children.
 * bind checks twenty-three ids in a fixed order and throws NullPointerException naming the first
 * id whose lookup comes back null. Three guidelines and the price container are among the ids
 * checked, but no field keeps them. After every check passes, bind casts the root and hands it to
 * the constructor together with the nineteen children. The constructor stores them in its
 * parameter order, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import elritix.io.component.widget.CheckableTextView;

public final class BulkUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bulkUnlockBalance;

  @NonNull
  public final TextView bulkUnlockBookName;

  @NonNull
  public final TextView bulkUnlockButton;

  @NonNull
  public final FrameLayout bulkUnlockLoading;

  @NonNull
  public final CheckableTextView bulkUnlockNext10;

  @NonNull
  public final CheckableTextView bulkUnlockNext100;

  @NonNull
  public final CheckableTextView bulkUnlockNext50;

  @NonNull
  public final CheckableTextView bulkUnlockNextAll;

  @NonNull
  public final TextView bulkUnlockRealCount;

  @NonNull
  public final AppCompatTextView subscribeDedicatedAvailable;

  @NonNull
  public final LinearLayout subscribeDedicatedContainer;

  @NonNull
  public final AppCompatImageView subscribeDedicatedTips;

  @NonNull
  public final TextView subscribeDiscount;

  /**
   * Declared as plain View, so any view class placed under this id in the layout binds without a
   * cast.
   */
  @NonNull
  public final View subscribeDiscountDivider;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility changes to all the views
   * it references, so toggling this one field can show or hide several children together.
   */
  @NonNull
  public final Group subscribeDiscountGroup;

  @NonNull
  public final AppCompatImageView subscribeDiscountImg;

  @NonNull
  public final TextView subscribeDiscountPrice;

  @NonNull
  public final TextView subscribeNoDiscountPrice;

  @NonNull
  public final TextView subscribePrice;

  /**
   * The argument order matches the field declarations, and bind passes the same sequence. Several
   * neighbouring parameters share a type, such as the TextViews for balance, book name and button.
   * Swapping two of them still compiles but binds each field to the wrong view, so keep bind's
   * argument list in step with this one.
   */
  public BulkUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bulkUnlockBalance,
      @NonNull TextView bulkUnlockBookName, @NonNull TextView bulkUnlockButton,
      @NonNull FrameLayout bulkUnlockLoading, @NonNull CheckableTextView bulkUnlockNext10,
      @NonNull CheckableTextView bulkUnlockNext100, @NonNull CheckableTextView bulkUnlockNext50,
      @NonNull CheckableTextView bulkUnlockNextAll, @NonNull TextView bulkUnlockRealCount,
      @NonNull AppCompatTextView subscribeDedicatedAvailable,
      @NonNull LinearLayout subscribeDedicatedContainer,
      @NonNull AppCompatImageView subscribeDedicatedTips, @NonNull TextView subscribeDiscount,
      @NonNull View subscribeDiscountDivider, @NonNull Group subscribeDiscountGroup,
      @NonNull AppCompatImageView subscribeDiscountImg, @NonNull TextView subscribeDiscountPrice,
      @NonNull TextView subscribeNoDiscountPrice, @NonNull TextView subscribePrice) {
    this.rootView = rootView;
    this.bulkUnlockBalance = bulkUnlockBalance;
    this.bulkUnlockBookName = bulkUnlockBookName;
    this.bulkUnlockButton = bulkUnlockButton;
    this.bulkUnlockLoading = bulkUnlockLoading;
    this.bulkUnlockNext10 = bulkUnlockNext10;
    this.bulkUnlockNext100 = bulkUnlockNext100;
    this.bulkUnlockNext50 = bulkUnlockNext50;
    this.bulkUnlockNextAll = bulkUnlockNextAll;
    this.bulkUnlockRealCount = bulkUnlockRealCount;
    this.subscribeDedicatedAvailable = subscribeDedicatedAvailable;
    this.subscribeDedicatedContainer = subscribeDedicatedContainer;
    this.subscribeDedicatedTips = subscribeDedicatedTips;
    this.subscribeDiscount = subscribeDiscount;
    this.subscribeDiscountDivider = subscribeDiscountDivider;
    this.subscribeDiscountGroup = subscribeDiscountGroup;
    this.subscribeDiscountImg = subscribeDiscountImg;
    this.subscribeDiscountPrice = subscribeDiscountPrice;
    this.subscribeNoDiscountPrice = subscribeNoDiscountPrice;
    this.subscribePrice = subscribePrice;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static BulkUnlockBinding bind(@NonNull View view) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // Any break skips the return and reaches the throw below. When several views are missing, only
    // the first one checked is reported, and none of the later ids are tried.
    missingId: {
      id = R.id.bulk_unlock_balance;
      TextView bulkUnlockBalance = (TextView) y0_2.s(id, view);
      if (bulkUnlockBalance == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_book_name;
      TextView bulkUnlockBookName = (TextView) y0_2.s(id, view);
      if (bulkUnlockBookName == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      TextView bulkUnlockButton = (TextView) y0_2.s(id, view);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_loading;
      FrameLayout bulkUnlockLoading = (FrameLayout) y0_2.s(id, view);
      if (bulkUnlockLoading == null) {
        break missingId;
      }

      // The checks follow the lexicographic order of the id names, which is why next_100 is
      // checked before next_50. If both next_50 and price are missing, the error names next_50,
      // because it is checked first.
      id = R.id.bulk_unlock_next_10;
      CheckableTextView bulkUnlockNext10 = (CheckableTextView) y0_2.s(id, view);
      if (bulkUnlockNext10 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_100;
      CheckableTextView bulkUnlockNext100 = (CheckableTextView) y0_2.s(id, view);
      if (bulkUnlockNext100 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_50;
      CheckableTextView bulkUnlockNext50 = (CheckableTextView) y0_2.s(id, view);
      if (bulkUnlockNext50 == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_next_all;
      CheckableTextView bulkUnlockNextAll = (CheckableTextView) y0_2.s(id, view);
      if (bulkUnlockNextAll == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_real_count;
      TextView bulkUnlockRealCount = (TextView) y0_2.s(id, view);
      if (bulkUnlockRealCount == null) {
        break missingId;
      }

      // The three guidelines and the price container below are checked so that bind fails if any
      // of them is absent. They are dropped afterwards, because the constructor has no parameters
      // for them.
      id = R.id.guide_line_center;
      Guideline guideLineCenter = (Guideline) y0_2.s(id, view);
      if (guideLineCenter == null) {
        break missingId;
      }

      id = R.id.guide_line_end;
      Guideline guideLineEnd = (Guideline) y0_2.s(id, view);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guide_line_start;
      Guideline guideLineStart = (Guideline) y0_2.s(id, view);
      if (guideLineStart == null) {
        break missingId;
      }

      id = R.id.price;
      ConstraintLayout price = (ConstraintLayout) y0_2.s(id, view);
      if (price == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_available;
      AppCompatTextView subscribeDedicatedAvailable = (AppCompatTextView) y0_2.s(id, view);
      if (subscribeDedicatedAvailable == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_container;
      LinearLayout subscribeDedicatedContainer = (LinearLayout) y0_2.s(id, view);
      if (subscribeDedicatedContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_dedicated_tips;
      AppCompatImageView subscribeDedicatedTips = (AppCompatImageView) y0_2.s(id, view);
      if (subscribeDedicatedTips == null) {
        break missingId;
      }

      id = R.id.subscribe_discount;
      TextView subscribeDiscount = (TextView) y0_2.s(id, view);
      if (subscribeDiscount == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_divider;
      // The result is assigned without a cast, because the target type is plain View.
      View subscribeDiscountDivider = y0_2.s(id, view);
      if (subscribeDiscountDivider == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_group;
      Group subscribeDiscountGroup = (Group) y0_2.s(id, view);
      if (subscribeDiscountGroup == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_img;
      AppCompatImageView subscribeDiscountImg = (AppCompatImageView) y0_2.s(id, view);
      if (subscribeDiscountImg == null) {
        break missingId;
      }

      id = R.id.subscribe_discount_price;
      TextView subscribeDiscountPrice = (TextView) y0_2.s(id, view);
      if (subscribeDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_no_discount_price;
      TextView subscribeNoDiscountPrice = (TextView) y0_2.s(id, view);
      if (subscribeNoDiscountPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_price;
      TextView subscribePrice = (TextView) y0_2.s(id, view);
      if (subscribePrice == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other root
      // type fails here with ClassCastException before the constructor runs.
      return new BulkUnlockBinding((ConstraintLayout) view, bulkUnlockBalance, bulkUnlockBookName,
          bulkUnlockButton, bulkUnlockLoading, bulkUnlockNext10, bulkUnlockNext100,
          bulkUnlockNext50, bulkUnlockNextAll, bulkUnlockRealCount, subscribeDedicatedAvailable,
          subscribeDedicatedContainer, subscribeDedicatedTips, subscribeDiscount,
          subscribeDiscountDivider, subscribeDiscountGroup, subscribeDiscountImg,
          subscribeDiscountPrice, subscribeNoDiscountPrice, subscribePrice);
    }
    // The message ends with the resource name of whichever id was current at the break. Example: a
    // missing subscribe_price produces a message naming that entry.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
