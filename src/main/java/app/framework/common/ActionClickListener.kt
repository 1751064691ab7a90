package app.framework.common

import android.view.View

/** Told when the action of a user-action dialog is tapped. */
fun interface ActionClickListener : View.OnClickListener
