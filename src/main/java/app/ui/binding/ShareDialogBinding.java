/*
 * Binds a share dialog rooted in a LinearLayoutCompat, exposing two share option texts and a
 * cancel text. bind checks btn_fb, btn_others, cancel_button and title in that order and builds
 * the binding only when all four are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ShareDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Set from the btn_fb check. Like btnOthers it is typed as MaterialTextView, so treat it as a
     * text view when changing it.
     */
    @NonNull
    public final MaterialTextView btnFb;

    @NonNull
    public final MaterialTextView btnOthers;

    @NonNull
    public final AppCompatTextView cancelButton;

    public ShareDialogBinding(@NonNull LinearLayoutCompat root, @NonNull MaterialTextView btnFb, @NonNull MaterialTextView btnOthers, @NonNull AppCompatTextView cancelButton) {
        this.root = root;
        this.btnFb = btnFb;
        this.btnOthers = btnOthers;
        this.cancelButton = cancelButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View view) {
        int id = R.id.btn_fb;
        MaterialTextView btnFb = (MaterialTextView) y0_2.s(id, view);
        if (btnFb != null) {
            id = R.id.btn_others;
            MaterialTextView btnOthers = (MaterialTextView) y0_2.s(id, view);
            if (btnOthers != null) {
                id = R.id.cancel_button;
                AppCompatTextView cancelBtn = (AppCompatTextView) y0_2.s(id, view);
                if (cancelBtn != null) {
                    // The title id is required for bind to succeed, but its view is not passed to
                    // the constructor.
                    id = R.id.title;
                    AppCompatTextView titleTv = (AppCompatTextView) y0_2.s(id, view);
                    if (titleTv != null) {
                        return new ShareDialogBinding((LinearLayoutCompat) view, btnFb, btnOthers, cancelBtn);
                    }
                }
            }
        }
        // id holds the last checked id, so the message names the first view that came back null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
