/*
 * Wraps a five-star rating bar with whole-star steps. setBookId and setViewModel must be called
 * before the user rates, since the change listener reads both when a rating comes in. Every
 * change, including ones made from code such as reset, also reaches the optional listener.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRatingBar

/** Five stars the reader rates a book with; a rating the user sets is posted for [setBookId]'s book. */
class ScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    class Binding(val ratingBar: AppCompatRatingBar)

    /** Where a rating goes; ScoreViewModel posts it. */
    interface Submitter {
        fun submitScore(bookId: Int, score: Int)
    }

    val binding = Binding(AppCompatRatingBar(context).apply {
        numStars = 5
        // Whole steps make rating.toInt() exact: 3.0 becomes 3.
        stepSize = 1f
    })
    private var bookId = 0
    private var viewModel: Submitter? = null
    private var listener: ((ScoreView, Float) -> Unit)? = null

    init {
        addView(binding.ratingBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // fromUser keeps reset and other code changes from posting a score, and a rating of 0 is
        // never posted. With no Submitter set, a rating only reaches the listener.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser && rating > 0) viewModel?.submitScore(bookId, rating.toInt())
            listener?.invoke(this, rating)
        }
    }

    fun setBookId(bookId: Int) {
        this.bookId = bookId
    }

    fun setViewModel(viewModel: Submitter) {
        this.viewModel = viewModel
    }

    fun setOnScoreChangeListener(listener: (ScoreView, Float) -> Unit) {
        this.listener = listener
    }

    fun reset() {
        binding.ratingBar.rating = 0f
    }
}
