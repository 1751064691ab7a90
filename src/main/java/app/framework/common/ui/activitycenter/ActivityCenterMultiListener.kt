package app.framework.common.ui.activitycenter

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.search.result.SearchFilterLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ad.loader.t_2
import java.io.IOException
import elritix.io.component.widget.FlowLayout

/**
 * Callback shared by several components; each interface method casts [target] to the type it serves.
 */
class ActivityCenterMultiListener(val target: Any) :
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    ViewPager2.g_2,
    FlowLayout.OnItemClickListener,
    f5.a_2.a_3,
    t_2.a_2,
    e7.a_2 {

    override fun onLoadMore() {
        with(target as ActivityCenterFragment) {
            // Load-more continues from the fragment's nextCursor.
            viewModel.value.fetchActivities(nextCursor)
        }
    }


    override fun onItemClick(flowLayout: FlowLayout, v: View, resId: Int) {
        (target as SearchFilterLayout).onTagClick(v)
    }


    override fun apply(database: Any): Any? {
        val store = target as t_2
        val database1 = database as SQLiteDatabase
        // All dropped-event rows are deleted first. Then last_metrics_upload_ms is set to
        // store.b.a(), with the value concatenated into the SQL. The callback returns null.
        database1.compileStatement("DELETE FROM log_event_dropped").execute()

        database1.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()
        ).execute()
        return null
    }


    override fun then(task: e7.g_2): Any? {
        // A missing result bundle is reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.m(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are checked in order: registration_id, then unregistered, then error. The first one
        // present decides the result.
        val token = bundle.getString("registration_id")
        if (token != null) {
            return token
        }
        val unregistered = bundle.getString("unregistered")
        if (unregistered != null) {
            return unregistered
        }
        val error = bundle.getString("error")
        // The error "RST" is mapped to INSTANCE_ID_RESET. Any other error text is thrown
        // unchanged.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        }
        if (error != null) {
            throw IOException(error)
        }
        bundle.toString()
        Throwable()
        // A bundle with none of the three keys is treated as service unavailable.
        throw IOException("SERVICE_NOT_AVAILABLE")
    }


    override fun E(): Any? {
        (target as d5.h_2).i.c()
        return null
    }

}
