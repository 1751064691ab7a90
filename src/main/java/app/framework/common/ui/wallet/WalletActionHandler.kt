package app.framework.common.ui.wallet

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.feedback.user.UserFeedBackViewModel
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.ImageUCopActivity
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.ranking.RankingViewModel
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.ErrorMessages
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.appevents.ml.ModelManager
import com.google.firebase.encoders.EncodingException
import com.belvenix.app.ui.message.NotificationFragment
import com.joynovel.app.R
import com.yalantis.ucrop.UCrop
import app.book.model.BookItem
import app.book.model.SubscribeRecord
import group.deny.goodbook.common.config.ExceptionResolver
import navigation.Navigator
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.text.Charsets
import org.json.JSONObject
import pd.g_2
import pd.i_2

// Shared callback holder: kind selects the behaviour, target is the receiver it works on.
class WalletActionHandler(
    val target: Any,
    val kind: Int,
) : g_2<Any?>,
    ActivityResultCallback<Any?>,
    d9.a_2,
    i_2<Any?, Any?>,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    b4.h_2.a_2,
    f5.a_2.a_3<Any?>,
    Toolbar.OnMenuItemClickListener,
    e7.a_2<Any?, Any?> {

    override fun E(): Any? {
        val initializer = target as d5.j_2
        for (context in initializer.b.T()) {
            initializer.c.a(context, 1)
        }
        return null
    }

    override fun a(file: File) {
        @Suppress("UNCHECKED_CAST")
        val slaves = target as List<ModelManager.a_2>
        val weights = mapKeys(readWeights(file))
        var model: c4.b_2? = null
        if (weights != null) {
            model = try {
                c4.b_2(weights)
            } catch (e: Exception) {
                null
            }
        }
        // If the weights cannot be read, renamed or built into a model, no task is processed at
        // all.
        if (model != null) {
            for (task in slaves) {
                // The rule file name is built from task.a, task.d and the suffix "_rule".
                val fileName = androidx.constraintlayout.core.parser.b_2.b(
                    StringBuilder().append(task.a).append('_'),
                    task.d,
                    "_rule"
                )
                val modelFileLoader = c4.c_2(task, model)
                val ruleFile = File(c4.e_2.a(), fileName)
                val url = task.c
                // When a URL exists and the rule file is missing, the loader runs as the download
                // callback instead, so it is not called on a file that is still absent. With no
                // URL, the loader is called directly even if the file does not exist.
                if (url != null && !ruleFile.exists()) {
                    // Rule file is missing locally, download it first
                    b4.h_2(url, ruleFile, modelFileLoader).execute()
                    continue
                }
                modelFileLoader.a(ruleFile)
            }
        }
    }

    /**
     * Null input gives null. Keys found in the mapping are renamed and other keys are kept as they
     * are. A key that maps to null makes the whole result null.
     */
    private fun mapKeys(weights: HashMap<String, c4.a_2>?): HashMap<String, c4.a_2>? {
        if (weights == null) {
            return null
        }
        val hashMap = HashMap<String, c4.a_2>()
        val keyMapping: Map<String, String>? = if (!l4.a_2.b(c4.b_2::class.java)) {
            try {
                c4.b_2.m
            } catch (e: Throwable) {
                l4.a_2.a(c4.b_2::class.java, e)
                null
            }
        } else {
            null
        }
        for (entry in weights.entries) {
            val key: String = if (keyMapping!!.containsKey(entry.key)) {
                keyMapping[entry.key] ?: return null
            } else {
                entry.key
            }
            hashMap[key] = entry.value
        }
        return hashMap
    }

    // Layout: 4-byte little-endian JSON length, JSON of name -> shape, then the float data of each tensor in name order.
    private fun readWeights(file: File): HashMap<String, c4.a_2>? {
        // When l4.a_2.b is true for c4.e_2, no file is read.
        if (l4.a_2.b(c4.e_2::class.java)) {
            return null
        }
        return try {
            val fileInputStream = FileInputStream(file)
            // The byte array is sized from available() and filled with readFully, so the whole
            // file is held in memory.
            val available = fileInputStream.available()
            val dataInputStream = DataInputStream(fileInputStream)
            val bytes = ByteArray(available)
            dataInputStream.readFully(bytes)
            dataInputStream.close()
            // Fewer than 4 bytes means there is no length prefix, so nothing is read.
            if (available < 4) {
                return null
            }
            var position = 0 + 4
            val order = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN)
            val jsonLength = order.int
            val jsonEnd = position + jsonLength
            // The declared JSON length must fit inside the file, or the result is null.
            if (available < jsonEnd) {
                return null
            }
            val json = JSONObject(String(bytes, position, jsonLength, Charsets.UTF_8))
            position = jsonEnd
            val names = json.names()
            val length = names.length()
            val keys = arrayOfNulls<String>(length)
            for (index in 0 until length) {
                keys[index] = names.getString(index)
            }
            // Names are sorted so the tensor blocks are read in sorted-name order, whatever order
            // the JSON object lists its keys in.
            if (length > 1) {
                Arrays.sort(keys)
            }
            val hashMap = HashMap<String, c4.a_2>()
            for (index in 0 until length) {
                val name = keys[index]
                if (name != null) {
                    val shapeArray = json.getJSONArray(name)
                    val dimensions = shapeArray.length()
                    val shape = IntArray(dimensions)
                    var count = 1
                    for (dimension in 0 until dimensions) {
                        val size = shapeArray.getInt(dimension)
                        shape[dimension] = size
                        count *= size
                    }
                    // Each element is a 4-byte float. For example, shape [3, 4] gives 12 floats,
                    // which is 48 bytes taken from the current position.
                    val byteCount = count * 4
                    val end = position + byteCount
                    // A file too short for any tensor returns null for the whole map, never a
                    // partial one.
                    if (end > available) {
                        return null
                    }
                    val order2 = ByteBuffer.wrap(bytes, position, byteCount).order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = c4.a_2(shape)
                    order2.asFloatBuffer().get(tensor.c, 0, count)
                    hashMap[name] = tensor
                    position = end
                }
            }
            hashMap
        } catch (e: Exception) {
            null
        } catch (th: Throwable) {
            l4.a_2.a(c4.e_2::class.java, th)
            null
        }
    }

    override fun accept(obj: Any?) {
        // Kinds 0 to 3 hold a one-argument function as target. Every other kind holds a
        // BindEmailOrForgotPwdFragment.
        when (kind) {
            0, 1, 2, 3 -> {
                @Suppress("UNCHECKED_CAST")
                val function1 = target as (Any?) -> Any?
                function1(obj)
            }
            else -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.email_bind_success))
                fragment.requireActivity().finish()
            }
        }
    }

    @Throws(IOException::class)
    override fun apply(obj: Any?): Any? {
        when (kind) {
            5 -> {
                val model = target as RankingViewModel
                val error = obj as Throwable
                val page = model.page
                // The page counter only moves back while it is above 1. For example, a failure at
                // page 3 leaves 2, and a failure at page 1 leaves 1.
                if (page > 1) {
                    model.page = page - 1
                }
                val code = ExceptionResolver.resolve(error).code
                val desc = ErrorMessages.describe(error, "desc")
                return Resource(ResourceStatus.Error(code, desc), null)
            }
            else -> {
                // Posts the gzip-compressed request body and reads the next request delay from the reply.
                val backend = target as v4.b_2
                val request = obj as v4.b_2.a_2
                val url = request.a
                if (Log.isLoggable(b5.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url)
                }
                val connection = request.a.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.g
                connection.doOutput = true
                // Redirects are not followed here. A 301, 302 or 307 is returned with its Location
                // URL so the caller can decide what to do.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.c
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Closing the gzip stream writes the gzip trailer before the connection's
                    // output stream is closed.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.a.a(request.b, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    b5.a_2.b("CctTransportBackend")
                    return v4.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    b5.a_2.b("CctTransportBackend")
                    return v4.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    b5.a_2.b("CctTransportBackend")
                    return v4.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    b5.a_2.b("CctTransportBackend")
                    return v4.b_2.b_3(400, null, 0L)
                }
                val responseCode = connection.responseCode
                if (Log.isLoggable(b5.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode)
                }
                b5.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                b5.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    // Any other non-200 status is returned with a next-request delay of 0 and no
                    // redirect URL.
                    if (responseCode != 200) {
                        return v4.b_2.b_3(responseCode, null, 0L)
                    }
                    val response = connection.inputStream.use { inputStream ->
                        val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            val nextRequestMillis = w4.j_2.a(BufferedReader(InputStreamReader(it))).a
                            v4.b_2.b_3(responseCode, null, nextRequestMillis)
                        }
                    }
                    return response
                }
                val location = connection.getHeaderField("Location")
                return v4.b_2.b_3(responseCode, URL(location), 0L)
            }
        }
    }

    override fun d(bundle: Bundle?) {
        (target as b9.a_2).a.d(bundle)
    }

    override fun onActivityResult(obj: Any?) {
        when (kind) {
            4 -> {
                val fragment = target as ProfileFragment
                val uri = obj as Uri?
                if (uri != null) {
                    val context = fragment.requireContext()
                    val applicationContext = context.getApplicationContext()
                    val cacheDir = applicationContext.getCacheDir()
                    var absolutePath: String? = null
                    if (cacheDir != null) {
                        absolutePath = cacheDir.getAbsolutePath() + "/boxing"
                        try {
                            if (!TextUtils.isEmpty(absolutePath)) {
                                val file = File(absolutePath)
                                if (!file.exists()) {
                                    file.mkdirs()
                                }
                            }
                        } catch (e: Exception) {
                            // If the "boxing" directory cannot be prepared, the path is dropped
                            // and the storage-error toast is shown instead of cropping.
                            absolutePath = null
                        }
                    }
                    if (absolutePath != null && (!absolutePath.isEmpty())) {
                        // A millisecond timestamp names the output file, so each crop gets a new
                        // file in the cache directory.
                        val build = Uri.Builder().scheme("file").appendPath(absolutePath).appendPath(String.format("%s.jpg", System.currentTimeMillis())).build()
                        val options = UCrop.Options()
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        options.setCompressionQuality(100)
                        options.setFreeStyleCropEnabled(false)
                        // The crop is fixed to a square of at most 200 by 200 pixels, saved as
                        // JPEG at quality 100.
                        options.withAspectRatio(1.0f, 1.0f)
                        options.withMaxResultSize(200, 200)
                        options.setToolbarTitle(fragment.getString(R.string.crop_avatar_page_title))
                        options.setHideBottomControls(true)
                        val intent = UCrop.of(uri, build).withOptions(options).getIntent(fragment.requireContext())
                        // The intent keeps UCrop's extras but is redirected to ImageUCopActivity.
                        intent.setClass(fragment.requireContext(), ImageUCopActivity::class.java)
                        fragment.cropTransformContract.launch(intent)
                        return
                    } else {
                        ToastUtils.showToast(fragment.context, fragment.getString(R.string.error_reading_storage_device))
                        return
                    }
                }
            }
            else -> {
                val fragment = target as NotificationFragment
                val model = fragment.viewModel
                // Pending subscriptions are disposed before the reload is started.
                model.disposables.e()
                model.loadNotifications(false)
            }
        }
    }

    override fun onLoadMore() {
        val fragment = target as UserFeedBackFragment
        val userFeedBackViewModel = fragment.viewModel as UserFeedBackViewModel
        // The number of items already shown is passed as the offset for the next page.
        userFeedBackViewModel.requestFeedbacks(fragment.adapter.data.size)
    }

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> {
                val fragment = target as CommentFragment
                CommentFragment.handleItemChildClick(fragment, baseQuickAdapter, view, position)
            }
            3 -> {
                val fragment = target as PremiumListFragment
                val navigator = Navigator()
                val context = fragment.requireContext()
                val item = fragment.adapter.getItem(position)!!
                // When the link cannot be opened, the login screen is started.
                if (!navigator.navigate(context, (item as BookItem).link)) {
                    LoginActivity.start(fragment.requireContext())
                }
            }
            else -> {
                val fragment = target as SubscribeRecordFragment
                val subscribeRecord = fragment.recordAdapter.data[position] as SubscribeRecord
                // Clicks on disabled records are ignored.
                if (!subscribeRecord.disabled) {
                    val requireContext = fragment.requireContext()
                    val intent = Intent(requireContext, ChapterSubscribeActivity::class.java)
                    intent.putExtra("book_id", subscribeRecord.bookId)
                    requireContext.startActivity(intent)
                }
            }
        }
    }

    override fun then(task: e7.g_2<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val source = target as e7.h_2<Any?>
        if (task.p()) {
            source.d(task.l())
        } else {
            val exception = task.k()
            // A failed task with no exception throws here, so null is never passed to c.
            Objects.requireNonNull(exception)
            source.c(exception)
        }
        return null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        WelvaNoFragment.handleMenuItemClick(target as WelvaNoFragment, item)
        // Always returns true, so the click is consumed even if the handler does nothing with it.
        return true
    }
}
