package com.elritix.common.transform

import androidx.appcompat.app.d0_2
import app.framework.common.BalanceMapper
import app.framework.common.actiondialog.FunctionAdapter
import app.framework.common.ui.bookdetail.UiCallbackHandler
import app.framework.common.ui.download.HintClearTask
import app.framework.common.ui.download.manage.DownloadManageAdapter
import app.framework.common.ui.feedback.detail.DispatchListener
import app.framework.common.ui.payment.PaymentConsumer
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.k_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.subjects.PublishSubject
import ld.f_2

object RxStore {
    /**
     * One shared marker object is emitted for every invalidation, so its identity carries no data.
     */
    val signal = Any()

    class Value<T>(val value: T)

    val invalidateSubject = PublishSubject<String>()

    fun <T> createFlowable(key: String, function: () -> T?): q_2<Any, T> {
        // LATEST keeps only the newest pending signal for a slow subscriber, so bursts of
        // invalidations collapse into one.
        val observed = ld.e_2.c(
            UiCallbackHandler(key, 10),
            BackpressureStrategy.LATEST
        ).e(
            td.a_2.c
        )
        val mapped = q_2<Any, Any>(observed, DispatchListener(function, 9))
        val filtered = k_2<Any>(mapped, FunctionAdapter(12, RxStoreCreateFlowable3))
        return q_2<Any, T>(filtered, DownloadManageAdapter(11, RxStoreCreateFlowable4))
    }

    /**
     * A PublishSubject reaches only current subscribers, so invalidating a key nobody is watching
     * is lost.
     */
    fun invalidate(key: String) = invalidateSubject.onNext(key)

    // Emits once right away and again each time the key is invalidated.
    fun subscribeInvalidation(key: String, emitter: f_2<Any>) {
        if (!emitter.isCancelled) {
            val source = d0_2.f(invalidateSubject, invalidateSubject)
            val keyEvents = h_2(
                source,
                BalanceMapper(22, RxStoreGetInvalidateTracker1(key)),
            )
            val disposable = e_2(
                keyEvents,
                PaymentConsumer(25, RxStoreCreateFlowable1Disposable1(emitter)),
                Functions.d,
                Functions.c
            ).e()
            // Cancelling the emitter disposes the subscription to invalidateSubject.
            emitter.setDisposable(io.reactivex.disposables.c_2.b(HintClearTask(disposable, 3)))
        }
        // The initial signal follows the subscription, so an invalidation arriving in between is
        // not missed. Cancellation is rechecked because it can happen during setup.
        if (!emitter.isCancelled) emitter.onNext(signal)
    }
}
