package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app-wide preference files: general, version check and server environment. The application calls [init]. */
object AppPreferences {
    lateinit var mPreferences: SharedPreferences
    lateinit var mPreferences2: SharedPreferences
    lateinit var mEnvironmentPreference: SharedPreferences

    fun init(context: Context) {
        mPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        mPreferences2 = context.getSharedPreferences("app_preferences2", Context.MODE_PRIVATE)
        mEnvironmentPreference = context.getSharedPreferences("environment", Context.MODE_PRIVATE)
    }
}
