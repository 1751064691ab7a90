/*
 * Gives typed access to an edit field, a text view and a toolbar inside a layout with a
 * CoordinatorLayout root. The static bind checks four IDs in order through y0_2.s, stops at the
 * first null result, and throws a NullPointerException naming that ID. Otherwise it returns a
 * fully populated instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class NickNameBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    /**
     * Comes from R.id.ex_nick_name; the field and ID names differ.
     */
    @androidx.annotation.NonNull
    public final EditText nickNameEdit;

    /**
     * Comes from R.id.save and is typed TextView, so a TextView subclass under that ID passes the
     * cast in bind.
     */
    @androidx.annotation.NonNull
    public final TextView saveText;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    public NickNameBinding(
            @androidx.annotation.NonNull CoordinatorLayout rootView,
            @androidx.annotation.NonNull EditText nickNameEdit,
            @androidx.annotation.NonNull TextView saveText,
            @androidx.annotation.NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.nickNameEdit = nickNameEdit;
        this.saveText = saveText;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static NickNameBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ex_nick_name;
            EditText nickNameEdit = (EditText) y0_2.s(R.id.ex_nick_name, rootView);
            if (nickNameEdit != null) {
                id = R.id.save;
                TextView saveText = (TextView) y0_2.s(R.id.save, rootView);
                if (saveText != null) {
                    // R.id.toolbar is stored, while R.id.topPanel, checked next, must be non-null
                    // but is not kept in any field.
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
                    if (toolbar != null) {
                        id = R.id.topPanel;
                        if (((AppBarLayout) y0_2.s(R.id.topPanel, rootView)) != null) {
                            // Reached only after all four checks pass; the root must be a
                            // CoordinatorLayout or the cast throws ClassCastException.
                            return new NickNameBinding((CoordinatorLayout) rootView, nickNameEdit, saveText, toolbar);
                        }
                    }
                }
            }
        }
        // The message names the first missing ID in check order, for example ex_nick_name if
        // nothing was found at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
