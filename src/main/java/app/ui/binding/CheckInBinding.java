/*
 * Gives typed access to the views of one inflated layout with a ConstraintLayout root: a title
 * background, a check-in control, a rule button, and a row of seven day images with seven matching
 * reward-count texts. The static bind tests twenty resource IDs in alphabetical order of their
 * names, passing each one with the root to y0_2.s. It abandons the chain at the first null result.
 * When all twenty are non-null, it passes seventeen of the results, plus the root, to the
 * constructor. A null result instead raises a NullPointerException that names the failing ID, so
 * an instance exists only when every required view was found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.CustomDrawableTextView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CheckInBinding implements ViewBinding {
    /**
     * The object passed to bind, cast to ConstraintLayout; getRoot returns exactly this reference.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as plain View, so bind applies no cast to the R.id.cart_title_bg result, and a view
     * of any class under that ID is accepted.
     */
    @androidx.annotation.NonNull
    public final View cartTitleBg;

    /**
     * The cast in bind to this app widget type throws ClassCastException if R.id.check_in holds a
     * view of another class; only a null result leads to the missing-view message.
     */
    @androidx.annotation.NonNull
    public final CustomDrawableTextView checkIn;

    /**
     * Comes from R.id.check_in_btn_parent and must be a FrameLayout for the cast in bind to
     * succeed.
     */
    @androidx.annotation.NonNull
    public final FrameLayout checkInBtnParent;

    /**
     * Comes from R.id.check_rule and must be an AppCompatImageButton, not a plain ImageButton, or
     * the cast in bind fails.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageButton checkRule;

    /**
     * The seven image fields map one-to-one to the day_*_iv IDs. They are declared in alphabetical
     * order of the day word (five, four, one, seven, six, three, two), which is also the order in
     * which bind checks them, not the order of the days.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView dayFiveIv;

    @androidx.annotation.NonNull
    public final AppCompatImageView dayFourIv;

    @androidx.annotation.NonNull
    public final AppCompatImageView dayOneIv;

    @androidx.annotation.NonNull
    public final AppCompatImageView daySevenIv;

    @androidx.annotation.NonNull
    public final AppCompatImageView daySixIv;

    @androidx.annotation.NonNull
    public final AppCompatImageView dayThreeIv;

    @androidx.annotation.NonNull
    public final AppCompatImageView dayTwoIv;

    /**
     * The seven reward-count text fields map to the tv_day_*_rewards_count IDs and follow the same
     * alphabetical order as the image fields, so position in the declarations says nothing about
     * the day number.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView tvDayFiveRewardsCount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDayFourRewardsCount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDayOneRewardsCount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDaySevenRewardsCount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDaySixRewardsCount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDayThreeRewardsCount;

    @androidx.annotation.NonNull
    public final AppCompatTextView tvDayTwoRewardsCount;

    /**
     * All parameters are positional. The seven image views share one type and the seven text views
     * share another, so swapping two of them compiles silently and binds the wrong day's view.
     * Keep the argument order in bind matched to this list.
     */
    public CheckInBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View cartTitleBg,
            @androidx.annotation.NonNull CustomDrawableTextView checkIn,
            @androidx.annotation.NonNull FrameLayout checkInBtnParent,
            @androidx.annotation.NonNull AppCompatImageButton checkRule,
            @androidx.annotation.NonNull AppCompatImageView dayFiveIv,
            @androidx.annotation.NonNull AppCompatImageView dayFourIv,
            @androidx.annotation.NonNull AppCompatImageView dayOneIv,
            @androidx.annotation.NonNull AppCompatImageView daySevenIv,
            @androidx.annotation.NonNull AppCompatImageView daySixIv,
            @androidx.annotation.NonNull AppCompatImageView dayThreeIv,
            @androidx.annotation.NonNull AppCompatImageView dayTwoIv,
            @androidx.annotation.NonNull AppCompatTextView tvDayFiveRewardsCount,
            @androidx.annotation.NonNull AppCompatTextView tvDayFourRewardsCount,
            @androidx.annotation.NonNull AppCompatTextView tvDayOneRewardsCount,
            @androidx.annotation.NonNull AppCompatTextView tvDaySevenRewardsCount,
            @androidx.annotation.NonNull AppCompatTextView tvDaySixRewardsCount,
            @androidx.annotation.NonNull AppCompatTextView tvDayThreeRewardsCount,
            @androidx.annotation.NonNull AppCompatTextView tvDayTwoRewardsCount) {
        this.rootView = rootView;
        this.cartTitleBg = cartTitleBg;
        this.checkIn = checkIn;
        this.checkInBtnParent = checkInBtnParent;
        this.checkRule = checkRule;
        this.dayFiveIv = dayFiveIv;
        this.dayFourIv = dayFourIv;
        this.dayOneIv = dayOneIv;
        this.daySevenIv = daySevenIv;
        this.daySixIv = daySixIv;
        this.dayThreeIv = dayThreeIv;
        this.dayTwoIv = dayTwoIv;
        this.tvDayFiveRewardsCount = tvDayFiveRewardsCount;
        this.tvDayFourRewardsCount = tvDayFourRewardsCount;
        this.tvDayOneRewardsCount = tvDayOneRewardsCount;
        this.tvDaySevenRewardsCount = tvDaySevenRewardsCount;
        this.tvDaySixRewardsCount = tvDaySixRewardsCount;
        this.tvDayThreeRewardsCount = tvDayThreeRewardsCount;
        this.tvDayTwoRewardsCount = tvDayTwoRewardsCount;
    }

    /**
     * Returns the root stored at construction; no view lookup happens here.
     */
    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each check sits inside the one before it, so a later ID is tested only after every earlier
     * one gave a non-null result. Returning from the innermost block is the only way to get an
     * instance; any other path falls through to the throw at the end.
     */
    @androidx.annotation.NonNull
    public static CheckInBinding bind(@androidx.annotation.NonNull View rootView) {
        // Always holds the ID being tested, so after an early exit it names the first missing view
        // in alphabetical order. For example, with day_one_iv and tv_title both absent, the chain
        // stops at day_one_iv, the fourteenth check is never reached, and day_one_iv is reported.
        int id;
        missingId:
        {
            // The cart_title_bg result is kept without a cast, so only its nullness matters here.
            id = R.id.cart_title_bg;
            View cartTitleBg = y0_2.s(R.id.cart_title_bg, rootView);
            if (cartTitleBg != null) {
                id = R.id.check_in;
                CustomDrawableTextView checkIn = (CustomDrawableTextView) y0_2.s(R.id.check_in, rootView);
                if (checkIn != null) {
                    id = R.id.check_in_btn_parent;
                    FrameLayout checkInBtnParent = (FrameLayout) y0_2.s(R.id.check_in_btn_parent, rootView);
                    if (checkInBtnParent != null) {
                        id = R.id.check_in_content;
                        // R.id.check_in_content must be non-null and, when non-null, must be a
                        // LinearLayout for the cast to pass, yet the result is not stored in any
                        // field.
                        if (((LinearLayout) y0_2.s(R.id.check_in_content, rootView)) != null) {
                            id = R.id.check_rule;
                            AppCompatImageButton checkRule = (AppCompatImageButton) y0_2.s(R.id.check_rule, rootView);
                            if (checkRule != null) {
                                // The seven day image checks start here. A missing image stops the
                                // chain before any reward-count text is tested.
                                id = R.id.day_five_iv;
                                AppCompatImageView dayFiveIv = (AppCompatImageView) y0_2.s(R.id.day_five_iv, rootView);
                                if (dayFiveIv != null) {
                                    id = R.id.day_four_iv;
                                    AppCompatImageView dayFourIv = (AppCompatImageView) y0_2.s(R.id.day_four_iv, rootView);
                                    if (dayFourIv != null) {
                                        id = R.id.day_one_iv;
                                        AppCompatImageView dayOneIv = (AppCompatImageView) y0_2.s(R.id.day_one_iv, rootView);
                                        if (dayOneIv != null) {
                                            id = R.id.day_seven_iv;
                                            AppCompatImageView daySevenIv = (AppCompatImageView) y0_2.s(R.id.day_seven_iv, rootView);
                                            if (daySevenIv != null) {
                                                id = R.id.day_six_iv;
                                                AppCompatImageView daySixIv = (AppCompatImageView) y0_2.s(R.id.day_six_iv, rootView);
                                                if (daySixIv != null) {
                                                    id = R.id.day_three_iv;
                                                    AppCompatImageView dayThreeIv = (AppCompatImageView) y0_2.s(R.id.day_three_iv, rootView);
                                                    if (dayThreeIv != null) {
                                                        id = R.id.day_two_iv;
                                                        AppCompatImageView dayTwoIv = (AppCompatImageView) y0_2.s(R.id.day_two_iv, rootView);
                                                        if (dayTwoIv != null) {
                                                            // The seven reward-count checks run only after all
                                                            // seven images were found, in the same five, four,
                                                            // one, seven, six, three, two order.
                                                            id = R.id.tv_day_five_rewards_count;
                                                            AppCompatTextView tvDayFiveRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_five_rewards_count, rootView);
                                                            if (tvDayFiveRewardsCount != null) {
                                                                id = R.id.tv_day_four_rewards_count;
                                                                AppCompatTextView tvDayFourRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_four_rewards_count, rootView);
                                                                if (tvDayFourRewardsCount != null) {
                                                                    id = R.id.tv_day_one_rewards_count;
                                                                    AppCompatTextView tvDayOneRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_one_rewards_count, rootView);
                                                                    if (tvDayOneRewardsCount != null) {
                                                                        id = R.id.tv_day_seven_rewards_count;
                                                                        AppCompatTextView tvDaySevenRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_seven_rewards_count, rootView);
                                                                        if (tvDaySevenRewardsCount != null) {
                                                                            id = R.id.tv_day_six_rewards_count;
                                                                            AppCompatTextView tvDaySixRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_six_rewards_count, rootView);
                                                                            if (tvDaySixRewardsCount != null) {
                                                                                id = R.id.tv_day_three_rewards_count;
                                                                                AppCompatTextView tvDayThreeRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_three_rewards_count, rootView);
                                                                                if (tvDayThreeRewardsCount != null) {
                                                                                    id = R.id.tv_day_two_rewards_count;
                                                                                    AppCompatTextView tvDayTwoRewardsCount = (AppCompatTextView) y0_2.s(R.id.tv_day_two_rewards_count, rootView);
                                                                                    if (tvDayTwoRewardsCount != null) {
                                                                                        // R.id.tv_title is the twentieth and last check,
                                                                                        // reached only when the nineteen earlier IDs all
                                                                                        // gave non-null results. It is required but not kept
                                                                                        // in a field.
                                                                                        id = R.id.tv_title;
                                                                                        if (((AppCompatTextView) y0_2.s(R.id.tv_title, rootView)) != null) {
                                                                                            // The casted root and the seventeen stored results
                                                                                            // are passed in constructor order. A root that is
                                                                                            // not a ConstraintLayout fails here with
                                                                                            // ClassCastException instead of the missing-view
                                                                                            // message.
                                                                                            return new CheckInBinding((ConstraintLayout) rootView, cartTitleBg, checkIn, checkInBtnParent, checkRule, dayFiveIv, dayFourIv, dayOneIv, daySevenIv, daySixIv, dayThreeIv, dayTwoIv, tvDayFiveRewardsCount, tvDayFourRewardsCount, tvDayOneRewardsCount, tvDaySevenRewardsCount, tvDaySixRewardsCount, tvDayThreeRewardsCount, tvDayTwoRewardsCount);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the ID held at the point the chain stopped into its full resource name; the
        // text that follows the fixed prefix is that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
