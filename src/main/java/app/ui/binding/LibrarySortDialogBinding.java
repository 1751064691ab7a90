/*
 * Gives typed access to the sort RadioGroup of a dialog layout rooted in a ConstraintLayout. bind
 * requires five ids in order: three RadioButtons, the group and title_tips. It throws a
 * NullPointerException naming the first one that comes back null. Only the group is kept, and it
 * goes to the constructor with the root. Unlike the other checks, the root cast runs before the
 * final child check.
 */
package app.ui.binding;

import com.joynovel.app.R;

public final class LibrarySortDialogBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * The only child field; bind also verifies three RadioButtons but stores none of them.
     */
    @androidx.annotation.NonNull
    public final android.widget.RadioGroup dialogLibrarySort;

    public LibrarySortDialogBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.RadioGroup dialogLibrarySort
    ) {
        // Direct assignment with no checks; null-safety depends on callers going through bind.
        this.rootView = rootView;
        this.dialogLibrarySort = dialogLibrarySort;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LibrarySortDialogBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Reassigned before each lookup so the missing-view message names the current resource.
        int id;

        // dialog_library_more_default: android.widget.RadioButton (checked only, not kept in binding)
        id = R.id.dialog_library_more_default;
        // Each RadioButton is fetched only to prove it exists; its local is never read after the
        // null test.
        android.widget.RadioButton dialogLibraryMoreDefault =
                (android.widget.RadioButton) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (dialogLibraryMoreDefault == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // dialog_library_more_recent_reading: android.widget.RadioButton (checked only, not kept in binding)
        id = R.id.dialog_library_more_recent_reading;
        android.widget.RadioButton dialogLibraryMoreRecentReading =
                (android.widget.RadioButton) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (dialogLibraryMoreRecentReading == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // dialog_library_more_time_updated: android.widget.RadioButton (checked only, not kept in binding)
        id = R.id.dialog_library_more_time_updated;
        android.widget.RadioButton dialogLibraryMoreTimeUpdated =
                (android.widget.RadioButton) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (dialogLibraryMoreTimeUpdated == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // dialog_library_sort: android.widget.RadioGroup
        id = R.id.dialog_library_sort;
        android.widget.RadioGroup dialogLibrarySort =
                (android.widget.RadioGroup) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (dialogLibrarySort == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Cast here, between the group check and the title_tips check, so a root that is not a
        // ConstraintLayout throws ClassCastException before title_tips is ever looked up.
        androidx.constraintlayout.widget.ConstraintLayout rootView =
                (androidx.constraintlayout.widget.ConstraintLayout) view;

        // title_tips: android.widget.TextView (checked only, not kept in binding)
        id = R.id.title_tips;
        // Checked last and then discarded; its absence still aborts bind with the missing-view
        // exception.
        android.widget.TextView titleTips =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (titleTips == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Only two references leave bind: the root cast above and the group.
        return new LibrarySortDialogBinding(
                rootView,
                dialogLibrarySort
        );
    }
}
