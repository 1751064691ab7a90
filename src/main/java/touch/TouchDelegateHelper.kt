package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** A parent's touch delegate for view; its area stays empty until TouchAreaRunnable measures it. */
class TouchDelegateHelper(view: View) : TouchDelegate(Rect(), view)
