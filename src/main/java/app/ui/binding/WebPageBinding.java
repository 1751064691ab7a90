/*
 * Binds a web page screen with a ConstraintLayout root, holding a header, a toolbar with an image,
 * a progress bar, a SwipeRefreshLayout, a WebView and a status layout. bind checks eight child ids
 * in order and throws a NullPointerException naming the first absent one. Otherwise it passes the
 * root and seven views to the constructor. The InsetsHeaderLayout under header1 is among the
 * required views, so bind needs both header and header1 to succeed.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import group.deny.app.reader.InsetsHeaderLayout;

public final class WebPageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageFilterView toolbarImage;

    @NonNull
    public final ProgressBar webProgress;

    @NonNull
    public final SwipeRefreshLayout webRefreshLayout;

    @NonNull
    public final WebView webView;

    /**
     * root and header share the ConstraintLayout type. Swapping these two arguments compiles but
     * makes getRoot return the header.
     */
    public WebPageBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout header,
            @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
            @NonNull ImageFilterView toolbarImage, @NonNull ProgressBar webProgress,
            @NonNull SwipeRefreshLayout webRefreshLayout, @NonNull WebView webView) {
        this.root = root;
        this.header = header;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
        this.webProgress = webProgress;
        this.webRefreshLayout = webRefreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Here the root cast runs before any check. A rootView that is not a ConstraintLayout
            // therefore throws ClassCastException before any id is examined.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout)
                y0_2.s(R.id.header, rootView);
            if (header == null) {
                break missingId;
            }

            // header1 must pass as an InsetsHeaderLayout. A layout lacking it fails here,
            // reporting header1 once header has already passed.
            id = R.id.header1;
            InsetsHeaderLayout header1 = (InsetsHeaderLayout)
                y0_2.s(R.id.header1, rootView);
            if (header1 == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout)
                y0_2.s(R.id.status_layout, rootView);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar)
                y0_2.s(R.id.toolbar, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarimage;
            ImageFilterView toolbarimage = (ImageFilterView)
                y0_2.s(R.id.toolbarimage, rootView);
            if (toolbarimage == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar webProgress = (ProgressBar)
                y0_2.s(R.id.web_progress, rootView);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.web_refresh_layout;
            SwipeRefreshLayout webRefreshLayout = (SwipeRefreshLayout)
                y0_2.s(R.id.web_refresh_layout, rootView);
            if (webRefreshLayout == null) {
                break missingId;
            }

            // web_view is checked last, so it is reported only when the seven earlier views all
            // passed.
            id = R.id.web_view;
            WebView webView = (WebView)
                y0_2.s(R.id.web_view, rootView);
            if (webView == null) {
                break missingId;
            }

            return new WebPageBinding(root, header, statusLayout, toolbar, toolbarimage, webProgress,
                webRefreshLayout, webView);
        }
        // The resource name of the failing id goes into the message. If the id is unknown to these
        // resources, getResourceName throws Resources.NotFoundException first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
