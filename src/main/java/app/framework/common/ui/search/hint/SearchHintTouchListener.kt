/*
 * Calls onHintTouched on the host SearchActivity whenever a finger lifts from the watched view,
 * and returns false so the view still receives and handles every touch itself.
 */
package app.framework.common.ui.search.hint

import android.view.MotionEvent
import android.view.View

import app.framework.common.ui.search.SearchActivity

class SearchHintTouchListener(val hintFragment:SearchHintFragment):View.OnTouchListener{

  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    if (event?.action == MotionEvent.ACTION_UP){
      val activity = hintFragment.requireActivity()
      if (activity is SearchActivity) {
        activity.onHintTouched()
      }
    }

    return false
  }
}
