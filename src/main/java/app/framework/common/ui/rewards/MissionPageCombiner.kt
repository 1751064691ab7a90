package app.framework.common.ui.rewards

import a9.f_2
import a9.t_2
import android.os.Parcel
import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.Benefits
import app.book.model.WelfareSign
import pd.c_2

/**
 * Combines a WelfareSign and a Benefits into one MissionPage, keeping that order.
 */
class MissionPageCombiner : c_2<WelfareSign, Benefits, MissionPage>, f_2<Any> {
    override fun a(r: t_2): Any {
        val api = r.j<ca.d_2>(ca.d_2::class.java)
        // Lazily create the shared registrar instance with double-checked locking
        var registrar = ca.c_2.b
        if (registrar == null) {
            synchronized(ca.c_2::class.java) {
                // Re-read under the lock, so a thread that lost the race reuses the first
                // instance.
                registrar = ca.c_2.b
                if (registrar == null) {
                    registrar = ca.c_2()
                    ca.c_2.b = registrar
                }
            }
        }
        return ca.b_2(api, registrar)
    }

    override fun apply(t1: WelfareSign, t2: Benefits): MissionPage = MissionPage(t1, t2)

    companion object {
        @JvmStatic
        fun hashStep(s: String, offset: Int, factor: Int): Int = (s.hashCode() + offset) * factor

        @JvmStatic
        fun appendNumber(s: String, i: Int): String = StringBuilder(s).append(i).toString()

        @JvmStatic
        fun describeError(e: Throwable, name: String): String {
            val desc: String = ErrorMapper.map(e).desc
            return desc
        }

        @JvmStatic
        fun readObjectWrapper(parcel: Parcel): x6.a_2? {
            val wrapper = x6.a_2.a_3.M(parcel.readStrongBinder())
            // The parcel is recycled after reading, so callers must not touch it again.
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun throwNull() {
            throw NullPointerException()
        }
    }
}
