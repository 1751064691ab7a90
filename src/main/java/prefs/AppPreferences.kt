package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's preference files; MatrixApplication opens them at start. */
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
