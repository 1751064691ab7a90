/*
 * Error callback for verifyEmailCode. A failing checkEmailCode and a failing follow-up fetchUser
 * both land here and are reported the same way.
 */
package app.framework.common.ui.settings.email.bindemail

import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.ApiError

// 将请求错误转换为 ApiError 并发送给 errorSubject
internal class VerifyEmailCodeDisposable1(
    private val viewModel: BindEmailViewModel
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.errorSubject.onNext(ApiError(ErrorMapper.parseError(it).code, ErrorMapper.parseError(it).desc))
    }
}
