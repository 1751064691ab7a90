/*
 * Binds a channel row whose ConstraintLayout root carries an icon, a selection mark, a discount
 * label and a name. bind resolves four child ids in a fixed order and stops at the first one that
 * comes back null, throwing NullPointerException with that view's resource name. Otherwise it
 * builds the binding with all four. bind passes the root as both rootView and container, so in
 * that path they are one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import elritix.io.component.widget.ScaleImageView;
import androidx.viewbinding.ViewBinding;

public final class ChannelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * When built by bind, this is the same instance as rootView, not a separate child layout.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ScaleImageView ivChannelIcon;
    @NonNull
    public final AppCompatImageView ivSelected;
    @NonNull
    public final AppCompatTextView tvChannelExtraDiscount;
    @NonNull
    public final AppCompatTextView tvChannelName;

    public ChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                              @NonNull ScaleImageView ivChannelIcon, @NonNull AppCompatImageView ivSelected,
                              @NonNull AppCompatTextView tvChannelExtraDiscount, @NonNull AppCompatTextView tvChannelName) {
        this.rootView = rootView;
        this.container = container;
        this.ivChannelIcon = ivChannelIcon;
        this.ivSelected = ivSelected;
        this.tvChannelExtraDiscount = tvChannelExtraDiscount;
        this.tvChannelName = tvChannelName;
    }

    @NonNull
    public static ChannelItemBinding bind(@NonNull View rootView) {
        // Casting up front means a root of another type throws ClassCastException before any child
        // is checked.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // id is reassigned before each lookup so that, after a break, it names the view that was
        // missing. The labeled block lets every failed check jump to the single throw below.
        int id;
        missingId: {
            id = R.id.iv_channel_icon;
            ScaleImageView ivChannelIcon = (ScaleImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.iv_channel_icon,
                    rootView);
            if (ivChannelIcon == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            AppCompatImageView ivSelected = (AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.iv_selected,
                    rootView);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.tv_channel_extra_discount;
            AppCompatTextView tvChannelExtraDiscount = (AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.tv_channel_extra_discount,
                    rootView);
            if (tvChannelExtraDiscount == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            AppCompatTextView tvChannelName = (AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.tv_channel_name,
                    rootView);
            if (tvChannelName == null) {
                break missingId;
            }

            return new ChannelItemBinding((ConstraintLayout) rootView, container, ivChannelIcon, ivSelected,
                    tvChannelExtraDiscount, tvChannelName);
        }
        // getResourceName yields the package:type/entry form, for example ending in
        // id/tv_channel_name when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
