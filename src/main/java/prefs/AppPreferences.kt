package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's settings files, opened once by the application at start. */
object AppPreferences {
    /** Push and account values (fcm_token). */
    lateinit var mPreferences: SharedPreferences
    /** Prompt bookkeeping (version_check_time). */
    lateinit var mPreferences2: SharedPreferences
    /** The server environment picked in the settings (current_environment). */
    lateinit var mEnvironmentPreference: SharedPreferences

    fun init(context: Context) {
        mPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        mPreferences2 = context.getSharedPreferences("app_preferences2", Context.MODE_PRIVATE)
        mEnvironmentPreference = context.getSharedPreferences("environment", Context.MODE_PRIVATE)
    }
}
