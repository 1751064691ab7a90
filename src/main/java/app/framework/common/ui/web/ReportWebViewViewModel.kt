/*
 * Uploads a web page report as a multipart request with the text as a text/plain body, the url,
 * and a part named file. The request runs on the io scheduler. Its outcome is published once on
 * reportResult, either as a Success with the server's MessageModel or as an Error. Pending
 * requests are disposed in onCleared.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.network
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import resource.Resource
import resource.ResourceStatus
import java.io.File

/** Sends a report about a web page: the text, the page's address and, if given, a screenshot. */
class ReportWebViewViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    val reportResult = PublishSubject.create<Resource<MessageModel>>()

    fun report(text: String, url: String, file: File?) {
        val part = if (file != null) {
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/*".toMediaType()))
        } else {
            MultipartBody.Part.createFormData("file", "")
        }
        disposables.add(
            RepositoryProvider.store.network.api.submitErrorReport(text.toRequestBody("text/plain".toMediaType()), url, part)
                .network()
                .subscribeOn(Schedulers.io())
                .subscribe({ reportResult.onNext(Resource(ResourceStatus.Success, it)) }, {
                    // The error Resource also carries a MessageModel with the same code and
                    // description, so observers that read data get a message on both paths.
                    val error = ErrorMapper.resolve(it)
                    reportResult.onNext(Resource(ResourceStatus.Error(error.code, error.desc), MessageModel(error.code, error.desc)))
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ReportWebViewViewModel() as T
    }
}
