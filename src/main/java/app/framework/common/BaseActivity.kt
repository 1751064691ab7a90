package app.framework.common

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that host a single fragment in android.R.id.content.
 */
open class BaseActivity : AppCompatActivity()
