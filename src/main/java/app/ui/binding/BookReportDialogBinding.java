/*
 * Wraps an inflated report dialog layout and checks that each required child view is present
 * before exposing the close button, the report button and the radio group as final fields. bind
 * walks a fixed chain of ids, passing each one with the root to y0_2.s. The first null result
 * stops the chain, and the method throws with that id's resource name. The title and the four
 * radio buttons must exist but are not kept, so the layout still needs them even though callers
 * cannot reach them through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookReportDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatTextView reportButton;

    @NonNull
    public final RadioGroup typeGroup;

    /**
     * Only stores views that are already located and checks nothing, so bind is the path that
     * enforces that each view exists.
     */
    public BookReportDialogBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull AppCompatImageButton closeButton,
                                   @NonNull AppCompatTextView reportButton,
                                   @NonNull RadioGroup typeGroup) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.reportButton = reportButton;
        this.typeGroup = typeGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This is the same root view that bind received and cast to ConstraintLayout.
        return rootLayout;
    }

    @NonNull
    public static BookReportDialogBinding bind(@NonNull View rootView) {
        // Holds the id currently being checked. Each assignment sits just before its lookup, so
        // when a check fails this still names the missing view for the error message.
        int id;
        missingId: {
            id = R.id.book_report_title;
            // The title is checked only for presence and is then dropped.
            AppCompatTextView title = (AppCompatTextView) y0_2.s(R.id.book_report_title, rootView);
            if (title != null) {
                id = R.id.btn_close;
                AppCompatImageButton closeButton = (AppCompatImageButton) y0_2.s(R.id.btn_close, rootView);
                if (closeButton != null) {
                    id = R.id.btn_report;
                    AppCompatTextView reportButton = (AppCompatTextView) y0_2.s(R.id.btn_report, rootView);
                    if (reportButton != null) {
                        id = R.id.comment_report_type1;
                        // All four radio buttons, type1 through type4, must exist in this order,
                        // yet only their enclosing group is stored.
                        RadioButton r1 = (RadioButton) y0_2.s(R.id.comment_report_type1, rootView);
                        if (r1 != null) {
                            id = R.id.comment_report_type2;
                            RadioButton r2 = (RadioButton) y0_2.s(R.id.comment_report_type2, rootView);
                            if (r2 != null) {
                                id = R.id.comment_report_type3;
                                RadioButton r3 = (RadioButton) y0_2.s(R.id.comment_report_type3, rootView);
                                if (r3 != null) {
                                    id = R.id.comment_report_type4;
                                    RadioButton r4 = (RadioButton) y0_2.s(R.id.comment_report_type4, rootView);
                                    if (r4 != null) {
                                        id = R.id.rg_types;
                                        RadioGroup typeGroup = (RadioGroup) y0_2.s(R.id.rg_types, rootView);
                                        if (typeGroup != null) {
                                            // The root is cast only after every check has passed,
                                            // so a root that is not a ConstraintLayout fails here
                                            // with a ClassCastException.
                                            return new BookReportDialogBinding((ConstraintLayout) rootView, closeButton, reportButton, typeGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, with id still set to that view's id.
            break missingId;
        }
        // For example, if btn_report is absent, id holds R.id.btn_report, and the message ends
        // with that view's full resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
