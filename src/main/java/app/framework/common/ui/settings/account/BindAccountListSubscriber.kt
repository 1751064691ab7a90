/*
 * A function object that passes a linked-account list to the view model's bindAccountsSubject,
 * substituting an empty list for null.
 */
package app.framework.common.ui.settings.account

import com.elritix.data.network.model.AccountListModel as AccountInfo

internal class BindAccountListSubscriber(
    private val model: AccountSettingViewModel,
) : (List<AccountInfo>?) -> Unit {

    override fun invoke(value: List<AccountInfo>?) {
        model.bindAccountsSubject.onNext(value ?: emptyList())
    }
}
