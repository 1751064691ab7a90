/*
 * Binds a dialog layout rooted in a LinearLayout with a title, a description and a close image.
 * bind checks rule_desc, rule_title and rules_close in that order and returns a binding holding
 * all three only when none is null. Otherwise it throws with the failing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RulesDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView ruleDesc;

    @NonNull
    public final TextView ruleTitle;

    @NonNull
    public final AppCompatImageView rulesClose;

    public RulesDialogBinding(@NonNull LinearLayout root, @NonNull TextView ruleDesc, @NonNull TextView ruleTitle, @NonNull AppCompatImageView rulesClose) {
        this.root = root;
        this.ruleDesc = ruleDesc;
        this.ruleTitle = ruleTitle;
        this.rulesClose = rulesClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static RulesDialogBinding bind(@NonNull View view) {
        // Unlike several sibling bindings, every id checked here is also stored, so the
        // constructor receives each checked result.
        int id = R.id.rule_desc;
        TextView ruleDesc = (TextView) y0_2.s(id, view);
        if (ruleDesc != null) {
            id = R.id.rule_title;
            TextView ruleTitle = (TextView) y0_2.s(id, view);
            if (ruleTitle != null) {
                id = R.id.rules_close;
                AppCompatImageView rulesClose = (AppCompatImageView) y0_2.s(id, view);
                if (rulesClose != null) {
                    // The cast throws ClassCastException if view is not a LinearLayout.
                    return new RulesDialogBinding((LinearLayout) view, ruleDesc, ruleTitle,
                            rulesClose);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
