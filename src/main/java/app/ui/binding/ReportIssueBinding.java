/*
 * Binds a report-issue form rooted in a NestedScrollView. It exposes a character count text, a
 * submit button, a content EditText, a selection label and a RadioGroup of issue types. bind
 * checks twelve ids in a fixed order but keeps only five of them besides the root; the others are
 * presence checks. The first null stops the walk and is reported by resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ReportIssueBinding implements ViewBinding {

    /**
     * The root is named scrollView rather than root; getRoot returns it, and bind fills it with
     * the view it was given.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Text view from the edit_count check; edit_count_max is also required by bind but not kept.
     */
    @NonNull
    public final TextView editCount;

    @NonNull
    public final Button reportIssueButton;

    @NonNull
    public final EditText reportIssueContent;

    @NonNull
    public final TextView reportIssueSelection;

    /**
     * Only the group is kept. The five radio button ids checked in bind have no fields, so code
     * using this binding works through the group.
     */
    @NonNull
    public final RadioGroup reportIssueType;

    /**
     * Parameter order matches the field order. The two TextView parameters, editCount and
     * reportIssueSelection, share a type, so swapping them would still compile.
     */
    public ReportIssueBinding(@NonNull NestedScrollView scrollView, @NonNull TextView editCount, @NonNull Button reportIssueButton, @NonNull EditText reportIssueContent, @NonNull TextView reportIssueSelection, @NonNull RadioGroup reportIssueType) {
        this.scrollView = scrollView;
        this.editCount = editCount;
        this.reportIssueButton = reportIssueButton;
        this.reportIssueContent = reportIssueContent;
        this.reportIssueSelection = reportIssueSelection;
        this.reportIssueType = reportIssueType;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.scrollView;
    }

    @NonNull
    public static ReportIssueBinding bind(@NonNull View view) {
        // id is reassigned before each check. For example, if report_issue_type_3 returns null
        // after the first nine checks pass, the exception names report_issue_type_3.
        int id = R.id.edit_count;
        TextView editCountTv = (TextView) y0_2.s(id, view);
        if (editCountTv != null) {
            id = R.id.edit_count_max;
            TextView editCountMaxTv = (TextView) y0_2.s(id, view);
            if (editCountMaxTv != null) {
                id = R.id.report_issue_button;
                Button reportIssueBtn = (Button) y0_2.s(id, view);
                if (reportIssueBtn != null) {
                    id = R.id.report_issue_content;
                    EditText reportIssueContent = (EditText) y0_2.s(id, view);
                    if (reportIssueContent != null) {
                        id = R.id.report_issue_selection;
                        TextView reportIssueSelectTv = (TextView) y0_2.s(id, view);
                        if (reportIssueSelectTv != null) {
                            id = R.id.report_issue_title;
                            TextView reportIssueTitleTv = (TextView) y0_2.s(id, view);
                            if (reportIssueTitleTv != null) {
                                id = R.id.report_issue_type;
                                RadioGroup reportIssueType = (RadioGroup) y0_2.s(id, view);
                                if (reportIssueType != null) {
                                    id = R.id.report_issue_type_1;
                                    // Each radio button id is cast to MaterialRadioButton; they
                                    // must all be present even though none is stored.
                                    MaterialRadioButton reportIssueType1Rb = (MaterialRadioButton) y0_2.s(id, view);
                                    if (reportIssueType1Rb != null) {
                                        id = R.id.report_issue_type_2;
                                        MaterialRadioButton reportIssueType2Rb = (MaterialRadioButton) y0_2.s(id, view);
                                        if (reportIssueType2Rb != null) {
                                            id = R.id.report_issue_type_3;
                                            MaterialRadioButton reportIssueType3Rb = (MaterialRadioButton) y0_2.s(id, view);
                                            if (reportIssueType3Rb != null) {
                                                id = R.id.report_issue_type_5;
                                                MaterialRadioButton reportIssueType5Rb = (MaterialRadioButton) y0_2.s(id, view);
                                                if (reportIssueType5Rb != null) {
                                                    id = R.id.report_issue_type_6;
                                                    MaterialRadioButton reportIssueType6Rb = (MaterialRadioButton) y0_2.s(id, view);
                                                    if (reportIssueType6Rb != null) {
                                                        // Reached only after all twelve checks pass; the
                                                        // cast throws ClassCastException if view is not a
                                                        // NestedScrollView.
                                                        return new ReportIssueBinding((NestedScrollView) view, editCountTv, reportIssueBtn, reportIssueContent,
                                                                reportIssueSelectTv, reportIssueType);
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
        // getResourceName expands the id of the failed check into its full name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
