// Stand-in for Crashlytics' report JSON transform (Crashlytics is not served): stack frame parser and report encoder.
package h9

import android.util.JsonReader
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

object a_2 {
    @JvmField
    val a: DataEncoder = JsonDataEncoderBuilder().registerEncoder(CrashlyticsReport::class.java, ObjectEncoder<CrashlyticsReport> { _, _ -> }).build()

    /** Reads one frame object: its string and number fields by name, other values skipped. */
    @JvmStatic
    fun a(reader: JsonReader): Map<String, Any> {
        val frame = HashMap<String, Any>()
        reader.beginObject()
        while (reader.hasNext()) {
            val key = reader.nextName()
            when (reader.peek()) {
                android.util.JsonToken.STRING -> frame[key] = reader.nextString()
                android.util.JsonToken.NUMBER -> frame[key] = reader.nextLong()
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return frame
    }

    fun interface a_3<T> {
        @Throws(java.io.IOException::class)
        fun a(reader: JsonReader): T
    }
}
