package app.ui.delegates

import android.content.Context
import android.database.Cursor
import android.util.JsonReader
import android.view.View
import androidx.appcompat.app.y_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.ui.bookdetail.DetailController
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.rewards.MissionPageCombiner
import arch.Mapper
import com.airbnb.epoxy.EpoxyModel
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.a0_2
import com.google.firebase.FirebaseCommonRegistrar
import functions.MapFunction
import json.ReportJsonTransform
import model.WorkRecord
import org.json.JSONException
import persistence.EventStore
import resource.Resource
import resource.ResourceStatus
import sdk.BackgroundExecutors
import version.VersionComponent

/**
 * Callback shared by several components; [kind] picks the behaviour where one interface serves several of them.
 */
class CaseDispatcher(@JvmField val kind: Int) :
    OnApplyWindowInsetsListener,
    Mapper<Any?, Any?>,
    EpoxyModel.SpanSizeOverrideCallback,
    MapFunction<Any?, Any?>,
    FeatureManager.Callback,
    EventStore.Function<Any?, Any?>,
    VersionComponent.VersionExtractor<Context>,
    ReportJsonTransform.ObjectParser<Any?> {

    override fun parse(reader: JsonReader): Any? {
        return ReportJsonTransform.parseObject(reader)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        // Kind 1 maps each entry with toInfo; a null list gives null.
        when (kind) {
            1 -> {
                val entries = input as List<WorkRecord.Entry>?
                return entries?.map { it.toInfo() }
            }
            // These kinds turn a Throwable into an error Resource that carries no data.
            3, 5, 6, 7, 8, 9, 10, 11, 12, 13 -> {
                val error = input as Throwable
                val code = y_2.a(error, "it", error)
                val desc = MissionPageCombiner.describeError(error, "desc")
                return Resource<Any>(ResourceStatus.Error(code, desc), null)
            }
            else -> {
                // Concatenates the blob of every row into one array
                val cursor = input as Cursor
                // Reads column 0 of every row from the cursor's current position; the cursor is
                // left at the end.
                val blobs = ArrayList<ByteArray>()
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    blobs.add(blob)
                    totalSize += blob.size
                }
                // Sizes are summed first so one exact array is allocated; blobs of 3 and 5 bytes
                // give 8 bytes, the second copied at offset 3.
                val bytes = ByteArray(totalSize)
                var offset = 0
                for (i in blobs.indices) {
                    val blob = blobs[i]
                    System.arraycopy(blob, 0, bytes, offset, blob.size)
                    offset += blob.size
                }
                return bytes
            }
        }
    }

    override fun extract(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // An unknown installer yields an empty string.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int =
        when (kind) {
            // Kind 2 uses the detail layout; every other kind uses the home layout.
            2 -> DetailController.spanSize(totalSpanCount, position, itemCount)
            else -> HomeController.spanSize(totalSpanCount, position, itemCount)
        }

    override fun onCompleted(enabled: Boolean) {
        // When the feature is disabled no request is made.
        if (enabled) {
            val tag = com.facebook.appevents.cloudbridge.b_2.b
            try {
                val request = GraphRequest(
                    null,
                    "/cloudbridge_settings" + BackgroundExecutors.applicationId(),
                    null,
                    HttpMethod.GET,
                    com.facebook.appevents.cloudbridge.a_2()
                )
                a0_2.a_2.b(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                    request
                )
                request.d()
            } catch (e: JSONException) {
                a0_2.a_2.b(
                    LoggingBehavior.APP_EVENTS,
                    tag as String,
                    " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                    e.stackTraceToString()
                )
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = view as DrawerLayout
        val impl = insets.a
        // True only when impl.j().b is positive.
        val drawStatusBarBackground = impl.j().b > 0
        layout.z = insets
        layout.A = drawStatusBarBackground
        // The layout skips drawing only when it has neither a status bar background nor a
        // background drawable.
        layout.setWillNotDraw(!drawStatusBarBackground && layout.background == null)
        // Layout is requested after the insets are stored so that the next pass sees them.
        layout.requestLayout()
        return impl.c()
    }
}
