/*
 * Binds a report form laid out under a ConstraintLayout: a close icon, a character count, an
 * editable input, a submit text, a checkbox and a screenshot image. bind checks eight ids in a
 * fixed order and throws NullPointerException with the resource name of the first missing one. Two
 * of the eight, the report_input container and the title, must be present but are not kept. The
 * binding therefore exposes six children plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ReportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView reportClose;

    @NonNull
    public final TextView reportErrorEditCount;

    @NonNull
    public final AppCompatEditText reportErrorEditInput;

    @NonNull
    public final TextView submit;

    @NonNull
    public final CheckBox webReportErrorCb;

    @NonNull
    public final ImageView webReportScreenshot;

    /**
     * Takes the six kept children. The two views that are only checked have no parameter, so a
     * newly required view needs a check in bind and, if it should be exposed, a field and a
     * parameter here.
     */
    public ReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportClose,
            @NonNull TextView reportErrorEditCount,
            @NonNull AppCompatEditText reportErrorEditInput, @NonNull TextView submit,
            @NonNull CheckBox webReportErrorCb, @NonNull ImageView webReportScreenshot) {
        this.rootView = rootView;
        this.reportClose = reportClose;
        this.reportErrorEditCount = reportErrorEditCount;
        this.reportErrorEditInput = reportErrorEditInput;
        this.submit = submit;
        this.webReportErrorCb = webReportErrorCb;
        this.webReportScreenshot = webReportScreenshot;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportBinding bind(@NonNull View rootView) {
        // Lookups run in this order: close, count, input, input container, submit, title,
        // checkbox, screenshot. id is overwritten before each one, so it names the lookup that
        // just failed when the block is left by break.
        int id;
        missingId: {
            id = R.id.report_close;
            ImageView reportClose = (ImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.report_close,
                    rootView);
            if (reportClose == null) {
                break missingId;
            }

            id = R.id.report_error_edit_count;
            TextView reportErrorEditCount = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.report_error_edit_count,
                    rootView);
            if (reportErrorEditCount == null) {
                break missingId;
            }

            id = R.id.report_error_edit_input;
            AppCompatEditText reportErrorEditInput = (AppCompatEditText) com.google.android.play.core.assetpacks.y0_2.s(R.id.report_error_edit_input,
                    rootView);
            if (reportErrorEditInput == null) {
                break missingId;
            }

            // Found only to confirm it exists; this reference goes out of scope after the check.
            id = R.id.report_input;
            ConstraintLayout reportInput = (ConstraintLayout) com.google.android.play.core.assetpacks.y0_2.s(R.id.report_input,
                    rootView);
            if (reportInput == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.submit, rootView);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.title,
                    rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.web_report_error_cb;
            CheckBox webReportErrorCb = (CheckBox) com.google.android.play.core.assetpacks.y0_2.s(R.id.web_report_error_cb,
                    rootView);
            if (webReportErrorCb == null) {
                break missingId;
            }

            id = R.id.web_report_screenshot;
            ImageView webReportScreenshot = (ImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.web_report_screenshot,
                    rootView);
            if (webReportScreenshot == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only at this point, so a wrong root type
            // surfaces as ClassCastException after all eight children are found.
            return new ReportBinding((ConstraintLayout) rootView, reportClose, reportErrorEditCount,
                    reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
        }
        // For instance, a layout lacking only the checkbox gets past the first six checks and
        // fails here with the name of web_report_error_cb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
