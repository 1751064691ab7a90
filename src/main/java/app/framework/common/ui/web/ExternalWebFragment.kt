/*
 * Shows a web page from its url argument in a WebView with JavaScript and DOM storage on, plus a
 * progress bar, the page title in the toolbar and pull to refresh. A lazily built menu dialog maps
 * each Action to the web view: reload, forward, back, or report. Report screenshots the page into
 * the cache and opens WebReportDialog with the url and the file path. The hosting activity's back
 * key also uses goBack.
 */
package app.framework.common.ui.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.feedback.detail.DispatchListener
import app.ui.binding.WebPageBinding
import com.joynovel.app.R
import java.io.File

/** Shows the page at arg url with its title, a progress bar, pull to refresh and a refresh menu. */
class ExternalWebFragment : Fragment() {

    lateinit var binding: WebPageBinding

    val mBinding: WebPageBinding get() = binding

    /**
     * The dialog is built on first use; its callback acts on binding, so it must only fire while
     * the view exists.
     */
    val moreDialog by lazy {
        MenuDialog().apply {
            onMenuClick = { action ->
                when (action) {
                    Action.REFRESH -> binding.webView.reload()
                    // Forward is ignored when the page has no forward history.
                    Action.FORWARD -> if (binding.webView.canGoForward()) binding.webView.goForward()
                    Action.BACK -> goBack()
                    Action.REPORT -> {
                        val url = binding.webView.url
                        // The page as shown (the web view in its refresh layout), for the report's screenshot
                        val photo = File.createTempFile("web_report", ".jpg", binding.webView.context.cacheDir)
                        // The screenshot is saved as a JPEG at quality 90, in a fresh temp file
                        // each time.
                        photo.outputStream().use { binding.webRefreshLayout.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        // The dialog gets web_url and photo_file as arguments and is shown through
                        // the child fragment manager, so it lives with this fragment.
                        WebReportDialog().apply { arguments = android.os.Bundle().apply { putString("web_url", url); putString("photo_file", photo.path) } }
                            .show(this@ExternalWebFragment.childFragmentManager, "WebReportDialog")
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebPageBinding.bind(inflater.inflate(R.layout.web_page_frag, container, false))
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.inflateMenu(R.menu.web_menu)
        binding.toolbar.setOnMenuItemClickListener(DispatchListener(this, 0))
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 22))
        binding.webRefreshLayout.setOnRefreshListener(WebRefreshListener(this))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.webProgress.progress = newProgress
                // The bar hides once loading reaches 100 and shows again for any lower value.
                binding.webProgress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.toolbar.title = title
            }
        }
        // Without a url argument nothing is loaded.
        arguments?.getString("url")?.let { binding.webView.loadUrl(it) }
    }

    /** Goes back in the page's own history; false when there is none. */
    fun goBack(): Boolean {
        // The isInitialized check covers a back press that comes before the view was created.
        if (!::binding.isInitialized || !binding.webView.canGoBack()) return false
        binding.webView.goBack()
        return true
    }
}
