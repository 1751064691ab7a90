/*
 * Binds the check-in success layout, whose root is a LinearLayoutCompat, for androidx ViewBinding.
 * bind passes seven resource ids to y0_2.s one by one, and every result is kept in a public final
 * field, so no lookup is checked and then thrown away. A null at any step throws a
 * NullPointerException that names the id that failed. getRoot hands back the root that bind cast
 * from its argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.CustomDrawableTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CheckinSuccessBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ShapeableImageView bannerImage;

    /**
     * Holds the RecyclerView for R.id.checkin_success_recommend. The ConstraintLayout for the
     * matching recommend_group id is stored separately in recommendGroup.
     */
    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final ConstraintLayout recommendGroup;

    /**
     * Holds the CustomDrawableTextView for R.id.checkin_success_reward. titleReward has the same
     * type but comes from R.id.success_title_reward.
     */
    @NonNull
    public final CustomDrawableTextView reward;

    @NonNull
    public final TextView title;

    @NonNull
    public final CustomDrawableTextView titleReward;

    /**
     * Holds the LinearLayout for R.id.watch_ad_parent, the last id bind checks.
     */
    @NonNull
    public final LinearLayout watchAdParent;

    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * The fifth and seventh parameters are both CustomDrawableTextView (reward, then titleReward),
     * so exchanging them compiles but mixes up the two reward views. Nothing here checks for null;
     * bind does that before calling.
     */
    public CheckinSuccessBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ShapeableImageView shapeableImageView, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout, @NonNull CustomDrawableTextView customDrawableTextView, @NonNull TextView textView, @NonNull CustomDrawableTextView customDrawableTextView2, @NonNull LinearLayout linearLayout) {
        this.rootView = linearLayoutCompat;
        this.bannerImage = shapeableImageView;
        this.recommendList = recyclerView;
        this.recommendGroup = constraintLayout;
        this.reward = customDrawableTextView;
        this.title = textView;
        this.titleReward = customDrawableTextView2;
        this.watchAdParent = linearLayout;
    }

    @NonNull
    public static CheckinSuccessBinding bind(@NonNull View view) {
        // id is updated before each lookup so the final throw reports the exact id whose result
        // was null, for example checkin_success_recommend if the list is absent.
        int id = R.id.checkin_success_banner_image;
        ShapeableImageView shapeableImageView = (ShapeableImageView) y0_2.s(id, view);
        if (shapeableImageView != null) {
            id = R.id.checkin_success_recommend;
            RecyclerView recyclerView = (RecyclerView) y0_2.s(id, view);
            if (recyclerView != null) {
                id = R.id.checkin_success_recommend_group;
                ConstraintLayout constraintLayout = (ConstraintLayout) y0_2.s(id, view);
                if (constraintLayout != null) {
                    id = R.id.checkin_success_reward;
                    CustomDrawableTextView customDrawableTextView = (CustomDrawableTextView) y0_2.s(id, view);
                    if (customDrawableTextView != null) {
                        id = R.id.success_title;
                        TextView textView = (TextView) y0_2.s(id, view);
                        if (textView != null) {
                            id = R.id.success_title_reward;
                            CustomDrawableTextView customDrawableTextView2 = (CustomDrawableTextView) y0_2.s(id, view);
                            if (customDrawableTextView2 != null) {
                                id = R.id.watch_ad_parent;
                                LinearLayout linearLayout = (LinearLayout) y0_2.s(id, view);
                                if (linearLayout != null) {
                                    // The root is cast to LinearLayoutCompat, so a root of another
                                    // type raises ClassCastException instead of the missing-view
                                    // error.
                                    return new CheckinSuccessBinding((LinearLayoutCompat) view, shapeableImageView, recyclerView, constraintLayout, customDrawableTextView, textView, customDrawableTextView2, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some check saw null; getResourceName resolves the last assigned id
        // into its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
