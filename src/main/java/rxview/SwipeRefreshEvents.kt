/*
 * Adapts a SwipeRefreshLayout's callback into an RxJava Observable of Unit.
 */
package rxview

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** Emits each pull-to-refresh of [view]; the listener is removed on dispose. */
class SwipeRefreshEvents(private val view: SwipeRefreshLayout) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // MainThreadDisposable runs onDispose on the main thread, which clears the listener.
        val disposable = object : MainThreadDisposable() {
            override fun onDispose() = view.setOnRefreshListener(null)
        }
        // The observer gets the disposable before the listener is set, so it can dispose before
        // any refresh arrives.
        observer.onSubscribe(disposable)
        // The layout holds one listener, so a later subscription replaces an earlier one.
        // Refreshes that arrive after dispose are dropped.
        view.setOnRefreshListener { if (!disposable.isDisposed) observer.onNext(Unit) }
    }
}
