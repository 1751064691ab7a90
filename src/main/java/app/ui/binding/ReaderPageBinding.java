/*
 * Holds typed references to 33 views under a root that must be a CustomDrawerLayout, so screen
 * code can reach them without repeated lookups. bind passes 32 ids, one after another, with the
 * root to y0_2.s. It casts each non-null result to its field type and casts the root itself
 * partway through. It throws a NullPointerException naming the first id that yields null, and
 * otherwise calls the constructor, which only stores the references. getRoot returns the same root
 * that readerDrawer holds.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;
import com.welvano.app.view.ReaderView;

import group.deny.app.reader.InsetsHeaderLayout;

public final class ReaderPageBinding implements ViewBinding {
    /**
     * The root of the bound tree, returned by getRoot; bind passes the same object here and to
     * readerDrawer, so when built through bind the two fields refer to one view.
     */
    @NonNull
    public final CustomDrawerLayout rootView;

    /**
     * Taken from R.id.adContainer, the first id bind checks, so a layout lacking it fails before
     * any other lookup runs.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Typed as plain View because bind applies no cast to R.id.adContainer_mark, so a view of any
     * class there passes; it is the second check.
     */
    @NonNull
    public final View adContainerMark;

    /**
     * From R.id.adContainer_parent, third in bind's order; it shares the FrameLayout type with
     * five other fields, so the compiler cannot catch a swapped constructor argument among them.
     */
    @NonNull
    public final FrameLayout adContainerParent;

    /**
     * Cast to LinearLayout from R.id.book_mark_view, the fourth check; a view of another class
     * under that id makes bind throw ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LinearLayout bookMarkView;

    /**
     * From R.id.bookmark_status_layout, the fifth check; one of three StatusLayout fields, with
     * readerCatalogState and readerStatus, whose constructor slots can be swapped without a
     * compile error.
     */
    @NonNull
    public final StatusLayout bookmarkStatusLayout;

    /**
     * RecyclerView from R.id.bookmarks_list, the sixth check.
     */
    @NonNull
    public final RecyclerView bookmarksList;

    /**
     * Plain TextView from R.id.chapters_total_des, the seventh check.
     */
    @NonNull
    public final TextView chaptersTotalDes;

    /**
     * FrameLayout from R.id.drawer_view_content, the eighth check.
     */
    @NonNull
    public final FrameLayout drawerViewContent;

    /**
     * From R.id.guide_layout, the ninth check, cast to GuideLayout.
     */
    @NonNull
    public final GuideLayout guideLayout;

    /**
     * ShapeableImageView from R.id.index_book_image, the tenth check.
     */
    @NonNull
    public final ShapeableImageView indexBookImage;

    /**
     * From R.id.limit_time, the eleventh check, cast to LimitChronometer.
     */
    @NonNull
    public final LimitChronometer limitTime;

    /**
     * From R.id.reader_add_to_library, the twelfth check; the first of six AppCompatTextView
     * fields whose constructor slots can be swapped without a compile error.
     */
    @NonNull
    public final AppCompatTextView readerAddToLibrary;

    /**
     * Plain TextView from R.id.reader_book_name, the thirteenth check.
     */
    @NonNull
    public final TextView readerBookName;

    /**
     * LinearLayoutCompat from R.id.reader_bottomPanel, the fourteenth check; R field names match
     * resource names exactly, so the id keeps this mixed spelling.
     */
    @NonNull
    public final LinearLayoutCompat readerBottomPanel;

    /**
     * ListView from R.id.reader_catalog, the fifteenth check.
     */
    @NonNull
    public final ListView readerCatalog;

    /**
     * From R.id.reader_catalog_current_chapter, the sixteenth check.
     */
    @NonNull
    public final AppCompatTextView readerCatalogCurrentChapter;

    /**
     * InsetsHeaderLayout from R.id.reader_catalog_panel, the seventeenth check.
     */
    @NonNull
    public final InsetsHeaderLayout readerCatalogPanel;

    /**
     * FrameLayout from R.id.reader_catalog_position_pointer, the eighteenth check; the _bottom and
     * _top text views that follow are checked nineteenth and twentieth.
     */
    @NonNull
    public final FrameLayout readerCatalogPositionPointer;

    /**
     * From R.id.reader_catalog_position_pointer_bottom, checked just before the _top id.
     */
    @NonNull
    public final AppCompatTextView readerCatalogPositionPointerBottom;

    /**
     * From R.id.reader_catalog_position_pointer_top, the twentieth check.
     */
    @NonNull
    public final AppCompatTextView readerCatalogPositionPointerTop;

    /**
     * StatusLayout from R.id.reader_catalog_state, the twenty-first check and the last one before
     * bind casts the root.
     */
    @NonNull
    public final StatusLayout readerCatalogState;

    /**
     * Has no id of its own: bind fills it with the root cast to CustomDrawerLayout, so it is the
     * same object as rootView.
     */
    @NonNull
    public final CustomDrawerLayout readerDrawer;

    /**
     * ViewStub from R.id.reader_guider, the first lookup after the root cast, so a root of the
     * wrong class fails before this check is reached.
     */
    @NonNull
    public final ViewStub readerGuider;

    /**
     * LoadingView from R.id.reader_loading_indicator, the twenty-third check.
     */
    @NonNull
    public final LoadingView readerLoadingIndicator;

    /**
     * ReaderView from R.id.reader_page_view, the twenty-fourth check.
     */
    @NonNull
    public final ReaderView readerPageView;

    /**
     * FrameLayout from R.id.reader_setting_background, the twenty-fifth check.
     */
    @NonNull
    public final FrameLayout readerSettingBackground;

    /**
     * FrameLayout from R.id.reader_setting_outline, the twenty-sixth check.
     */
    @NonNull
    public final FrameLayout readerSettingOutline;

    /**
     * ReaderSettingView from R.id.reader_setting_view, the twenty-seventh check.
     */
    @NonNull
    public final ReaderSettingView readerSettingView;

    /**
     * StatusLayout from R.id.reader_status, the twenty-eighth check.
     */
    @NonNull
    public final StatusLayout readerStatus;

    /**
     * AppCompatTextView from R.id.table_content, the twenty-ninth check.
     */
    @NonNull
    public final AppCompatTextView tableContent;

    /**
     * AppCompatTextView from R.id.table_mark, the thirtieth check.
     */
    @NonNull
    public final AppCompatTextView tableMark;

    /**
     * The androidx Toolbar from R.id.toolbar, the thirty-first check; a platform
     * android.widget.Toolbar under that id would fail this cast.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * AppBarLayout from R.id.topPanel, the thirty-second and last check; the binding is built only
     * after it resolves.
     */
    @NonNull
    public final AppBarLayout topPanel;

    /**
     * Stores each argument as given, with no checks. The parameters follow the field order, and
     * bind's call must keep that order; because many parameters share a type, the compiler cannot
     * catch most swaps.
     */
    public ReaderPageBinding(@NonNull final CustomDrawerLayout rootView,
            @NonNull final FrameLayout adContainer, @NonNull final View adContainerMark,
            @NonNull final FrameLayout adContainerParent,
            @NonNull final LinearLayout bookMarkView,
            @NonNull final StatusLayout bookmarkStatusLayout,
            @NonNull final RecyclerView bookmarksList, @NonNull final TextView chaptersTotalDes,
            @NonNull final FrameLayout drawerViewContent, @NonNull final GuideLayout guideLayout,
            @NonNull final ShapeableImageView indexBookImage,
            @NonNull final LimitChronometer limitTime,
            @NonNull final AppCompatTextView readerAddToLibrary,
            @NonNull final TextView readerBookName,
            @NonNull final LinearLayoutCompat readerBottomPanel,
            @NonNull final ListView readerCatalog,
            @NonNull final AppCompatTextView readerCatalogCurrentChapter,
            @NonNull final InsetsHeaderLayout readerCatalogPanel,
            @NonNull final FrameLayout readerCatalogPositionPointer,
            @NonNull final AppCompatTextView readerCatalogPositionPointerBottom,
            @NonNull final AppCompatTextView readerCatalogPositionPointerTop,
            @NonNull final StatusLayout readerCatalogState,
            @NonNull final CustomDrawerLayout readerDrawer,
            @NonNull final ViewStub readerGuider,
            @NonNull final LoadingView readerLoadingIndicator,
            @NonNull final ReaderView readerPageView,
            @NonNull final FrameLayout readerSettingBackground,
            @NonNull final FrameLayout readerSettingOutline,
            @NonNull final ReaderSettingView readerSettingView,
            @NonNull final StatusLayout readerStatus,
            @NonNull final AppCompatTextView tableContent,
            @NonNull final AppCompatTextView tableMark, @NonNull final Toolbar toolbar,
            @NonNull final AppBarLayout topPanel) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainerMark = adContainerMark;
        this.adContainerParent = adContainerParent;
        this.bookMarkView = bookMarkView;
        this.bookmarkStatusLayout = bookmarkStatusLayout;
        this.bookmarksList = bookmarksList;
        this.chaptersTotalDes = chaptersTotalDes;
        this.drawerViewContent = drawerViewContent;
        this.guideLayout = guideLayout;
        this.indexBookImage = indexBookImage;
        this.limitTime = limitTime;
        this.readerAddToLibrary = readerAddToLibrary;
        this.readerBookName = readerBookName;
        this.readerBottomPanel = readerBottomPanel;
        this.readerCatalog = readerCatalog;
        this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
        this.readerCatalogPanel = readerCatalogPanel;
        this.readerCatalogPositionPointer = readerCatalogPositionPointer;
        this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
        this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
        this.readerCatalogState = readerCatalogState;
        this.readerDrawer = readerDrawer;
        this.readerGuider = readerGuider;
        this.readerLoadingIndicator = readerLoadingIndicator;
        this.readerPageView = readerPageView;
        this.readerSettingBackground = readerSettingBackground;
        this.readerSettingOutline = readerSettingOutline;
        this.readerSettingView = readerSettingView;
        this.readerStatus = readerStatus;
        this.tableContent = tableContent;
        this.tableMark = tableMark;
        this.toolbar = toolbar;
        this.topPanel = topPanel;
    }

    /**
     * Returns the CustomDrawerLayout root, widened to View as the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Runs 32 id checks in a fixed order, roughly alphabetical by resource name, each only after
     * the previous one succeeded. When several views are missing, only the first in this order is
     * reported.
     */
    @NonNull
    public static ReaderPageBinding bind(@NonNull final View rootView) {
        // Declared outside the labeled block so that its last value survives the break and can
        // name the failing view.
        int id;
        // The nested ifs either return a finished binding from the innermost level or fall through
        // to the break at the end of this block; no other exit exists.
        missingId: {
            id = R.id.adContainer;
            FrameLayout adContainer = (FrameLayout) y0_2.s(id, rootView);
            if (adContainer != null) {
                id = R.id.adContainer_mark;
                // No cast is applied here, so this check only tests for null.
                View adContainerMark = y0_2.s(id, rootView);
                if (adContainerMark != null) {
                    id = R.id.adContainer_parent;
                    FrameLayout adContainerParent = (FrameLayout) y0_2.s(id, rootView);
                    if (adContainerParent != null) {
                        id = R.id.book_mark_view;
                        LinearLayout bookMarkView = (LinearLayout) y0_2.s(id, rootView);
                        if (bookMarkView != null) {
                            id = R.id.bookmark_status_layout;
                            StatusLayout bookmarkStatusLayout = (StatusLayout) y0_2.s(id, rootView);
                            if (bookmarkStatusLayout != null) {
                                id = R.id.bookmarks_list;
                                RecyclerView bookmarksList = (RecyclerView) y0_2.s(id, rootView);
                                if (bookmarksList != null) {
                                    id = R.id.chapters_total_des;
                                    TextView chaptersTotalDes = (TextView) y0_2.s(id, rootView);
                                    if (chaptersTotalDes != null) {
                                        id = R.id.drawer_view_content;
                                        FrameLayout drawerViewContent = (FrameLayout) y0_2.s(id, rootView);
                                        if (drawerViewContent != null) {
                                            id = R.id.guide_layout;
                                            GuideLayout guideLayout = (GuideLayout) y0_2.s(id, rootView);
                                            if (guideLayout != null) {
                                                id = R.id.index_book_image;
                                                ShapeableImageView indexBookImage = (ShapeableImageView) y0_2.s(id, rootView);
                                                if (indexBookImage != null) {
                                                    id = R.id.limit_time;
                                                    LimitChronometer limitTime = (LimitChronometer) y0_2.s(id, rootView);
                                                    if (limitTime != null) {
                                                        id = R.id.reader_add_to_library;
                                                        AppCompatTextView readerAddToLibrary = (AppCompatTextView) y0_2.s(id, rootView);
                                                        if (readerAddToLibrary != null) {
                                                            id = R.id.reader_book_name;
                                                            TextView readerBookName = (TextView) y0_2.s(id, rootView);
                                                            if (readerBookName != null) {
                                                                id = R.id.reader_bottomPanel;
                                                                LinearLayoutCompat readerBottomPanel = (LinearLayoutCompat) y0_2.s(id, rootView);
                                                                if (readerBottomPanel != null) {
                                                                    id = R.id.reader_catalog;
                                                                    ListView readerCatalog = (ListView) y0_2.s(id, rootView);
                                                                    if (readerCatalog != null) {
                                                                        id = R.id.reader_catalog_current_chapter;
                                                                        AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) y0_2.s(id, rootView);
                                                                        if (readerCatalogCurrentChapter != null) {
                                                                            id = R.id.reader_catalog_panel;
                                                                            InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) y0_2.s(id, rootView);
                                                                            if (readerCatalogPanel != null) {
                                                                                id = R.id.reader_catalog_position_pointer;
                                                                                FrameLayout readerCatalogPositionPointer = (FrameLayout) y0_2.s(id, rootView);
                                                                                if (readerCatalogPositionPointer != null) {
                                                                                    id = R.id.reader_catalog_position_pointer_bottom;
                                                                                    AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) y0_2.s(id, rootView);
                                                                                    if (readerCatalogPositionPointerBottom != null) {
                                                                                        id = R.id.reader_catalog_position_pointer_top;
                                                                                        AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) y0_2.s(id, rootView);
                                                                                        if (readerCatalogPositionPointerTop != null) {
                                                                                            id = R.id.reader_catalog_state;
                                                                                            StatusLayout readerCatalogState = (StatusLayout) y0_2.s(id, rootView);
                                                                                            if (readerCatalogState != null) {
                                                                                                // The root cast sits between the twenty-first and
                                                                                                // twenty-second lookups, so a root that is not a
                                                                                                // CustomDrawerLayout throws ClassCastException here,
                                                                                                // and only after the first 21 ids have resolved.
                                                                                                CustomDrawerLayout readerDrawer = (CustomDrawerLayout) rootView;
                                                                                                id = R.id.reader_guider;
                                                                                                ViewStub readerGuider = (ViewStub) y0_2.s(id, rootView);
                                                                                                if (readerGuider != null) {
                                                                                                    id = R.id.reader_loading_indicator;
                                                                                                    LoadingView readerLoadingIndicator = (LoadingView) y0_2.s(id, rootView);
                                                                                                    if (readerLoadingIndicator != null) {
                                                                                                        id = R.id.reader_page_view;
                                                                                                        ReaderView readerPageView = (ReaderView) y0_2.s(id, rootView);
                                                                                                        if (readerPageView != null) {
                                                                                                            id = R.id.reader_setting_background;
                                                                                                            FrameLayout readerSettingBackground = (FrameLayout) y0_2.s(id, rootView);
                                                                                                            if (readerSettingBackground != null) {
                                                                                                                id = R.id.reader_setting_outline;
                                                                                                                FrameLayout readerSettingOutline = (FrameLayout) y0_2.s(id, rootView);
                                                                                                                if (readerSettingOutline != null) {
                                                                                                                    id = R.id.reader_setting_view;
                                                                                                                    ReaderSettingView readerSettingView = (ReaderSettingView) y0_2.s(id, rootView);
                                                                                                                    if (readerSettingView != null) {
                                                                                                                        id = R.id.reader_status;
                                                                                                                        StatusLayout readerStatus = (StatusLayout) y0_2.s(id, rootView);
                                                                                                                        if (readerStatus != null) {
                                                                                                                            id = R.id.table_content;
                                                                                                                            AppCompatTextView tableContent = (AppCompatTextView) y0_2.s(id, rootView);
                                                                                                                            if (tableContent != null) {
                                                                                                                                id = R.id.table_mark;
                                                                                                                                AppCompatTextView tableMark = (AppCompatTextView) y0_2.s(id, rootView);
                                                                                                                                if (tableMark != null) {
                                                                                                                                    id = R.id.toolbar;
                                                                                                                                    Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
                                                                                                                                    if (toolbar != null) {
                                                                                                                                        id = R.id.topPanel;
                                                                                                                                        AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
                                                                                                                                        if (topPanel != null) {
                                                                                                                                            // readerDrawer is passed twice, as the first
                                                                                                                                            // argument for rootView and as the twenty-third for
                                                                                                                                            // readerDrawer, which is why the two fields match.
                                                                                                                                            return new ReaderPageBinding(readerDrawer, adContainer, adContainerMark, adContainerParent, bookMarkView, bookmarkStatusLayout, bookmarksList, chaptersTotalDes, drawerViewContent, guideLayout, indexBookImage, limitTime, readerAddToLibrary, readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter, readerCatalogPanel, readerCatalogPositionPointer, readerCatalogPositionPointerBottom, readerCatalogPositionPointerTop, readerCatalogState, readerDrawer, readerGuider, readerLoadingIndicator, readerPageView, readerSettingBackground, readerSettingOutline, readerSettingView, readerStatus, tableContent, tableMark, toolbar, topPanel);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each failed check lands here with id still set to the id just tried; for example, if
            // R.id.reader_status yields null after 27 successes, the message names reader_status.
            break missingId;
        }
        // getResourceName converts the failing id to its package:type/entry form, which is
        // appended to the message of the NullPointerException thrown next.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
