package app.framework.common

import android.view.View

/** Told when a user-action dialog is closed by its cancel button or close area. */
fun interface DismissClickListener : View.OnClickListener
