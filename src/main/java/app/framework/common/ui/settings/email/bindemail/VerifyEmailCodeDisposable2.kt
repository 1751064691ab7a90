/*
 * Mapper given to flatMap in verifyEmailCode: it ignores the ApiError from checkEmailCode, and
 * fetchUser's SingleSource becomes the chain's result.
 */
package app.framework.common.ui.settings.email.bindemail

import io.reactivex.SingleSource as w_2
import app.book.model.ApiError
import app.book.model.User

// 验证成功后重新获取用户信息
internal class VerifyEmailCodeDisposable2(
    private val viewModel: BindEmailViewModel
) : (ApiError) -> w_2<out User> {

    override fun invoke(apiError: ApiError): w_2<out User> {
        return viewModel.userRepository.fetchUser()
    }
}
