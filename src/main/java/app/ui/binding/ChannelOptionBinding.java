/*
 * Binds a channel option laid out in a ConstraintLayout with an image icon, a selection mark, a
 * discount text and a name text. bind checks the four child ids in order and throws
 * NullPointerException naming the first one missing. When all are found it passes them to the
 * constructor, supplying the root both as rootView and as container.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ChannelOptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * bind passes the root itself here, so container and rootView refer to one view.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView ivChannelIcon;
    @NonNull
    public final AppCompatImageView ivSelected;
    @NonNull
    public final AppCompatTextView tvChannelExtraDiscount;
    @NonNull
    public final AppCompatTextView tvChannelName;

    public ChannelOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
                                @NonNull AppCompatImageView ivChannelIcon, @NonNull AppCompatImageView ivSelected,
                                @NonNull AppCompatTextView tvChannelExtraDiscount,
                                @NonNull AppCompatTextView tvChannelName) {
        this.rootView = rootView;
        this.container = container;
        this.ivChannelIcon = ivChannelIcon;
        this.ivSelected = ivSelected;
        this.tvChannelExtraDiscount = tvChannelExtraDiscount;
        this.tvChannelName = tvChannelName;
    }

    @NonNull
    public static ChannelOptionBinding bind(@NonNull View rootView) {
        // This cast happens before any lookup, so a root of the wrong type throws
        // ClassCastException rather than the missing-view error.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.iv_channel_icon;
            // Each lookup result is cast to the declared widget type. A view present under this id
            // but of an unrelated class would throw ClassCastException here, not the
            // NullPointerException below.
            AppCompatImageView ivChannelIcon = (AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.iv_channel_icon,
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

            return new ChannelOptionBinding((ConstraintLayout) rootView, container, ivChannelIcon, ivSelected, tvChannelExtraDiscount, tvChannelName);
        }
        // Reached only through a break. id is the last assigned id, for example R.id.iv_selected
        // when the icon was found but the selection mark was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
