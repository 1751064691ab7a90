package com.elritix.common.transform

import androidx.appcompat.app.d0_2
import app.framework.common.ui.wallet.WalletActionHandler
import com.squareup.moshi.JsonDataException
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import app.book.model.ApiError
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import util.ToastUtils
import retrofit2.HttpException

object ExceptionTransform {
    /**
     * Built only when the first HTTP error body is parsed.
     */
    val serializer = lazy { ExceptionTransformSerializer.invoke() }

    val messageSubject: PublishSubject<MessageModel> = PublishSubject<MessageModel>()

    /**
     * Every throwable maps to one of these codes: -4 for JSON data errors, -1 for I/O failures, -2
     * for unknown errors. A ResolvedErrorException is returned unchanged.
     */
    fun resolve(it: Throwable): ResolvedErrorException {
        it.printStackTrace()
        return when (it) {
            is JsonDataException -> ResolvedErrorException(-4, it.message ?: "UNKNOWN ERROR", -4, it)

            is HttpException -> {
                try {
                    val errorModel = it.response()?.let { response ->
                        val bodyString = response.c?.u().orEmpty()
                        ErrorModelJsonAdapter(serializer.value).b(bodyString)
                    }
                    errorModel?.let { model ->
                        if (model.code in 5003..5999) {
                            messageSubject.onNext(MessageModel(model.code, model.message))
                        }
                        // The HTTP status is kept beside the server's own code.
                        ResolvedErrorException(model.code, model.message, it.code())
                    } ?: ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                } catch (t: Exception) {
                    // Any failure while reading or parsing the body becomes -2 instead of
                    // propagating.
                    ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                }
            }

            is IOException -> ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
            is ResolvedErrorException -> it
            else -> ResolvedErrorException(-2, it.message ?: "UNKNOWN ERROR", -2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun registerExpiredCallback(action: (ApiError) -> Unit): LambdaObserver<MessageModel> {
        val throttled = d0_2.f(messageSubject, messageSubject).h(5L, TimeUnit.SECONDS)
        val consumer = WalletActionHandler({ model: MessageModel -> action(ToastUtils.toApiError(model)) }, 2)
        // The returned LambdaObserver is a Disposable; disposing it stops delivery to action.
        return e_2(throttled, consumer, Functions.d, Functions.c).e() as LambdaObserver<MessageModel>
    }
}
