/*
 * Invoking it with any User throws NullPointerException, and the dialog passed in is not kept.
 */
package app.framework.common.ui.reader

import app.book.model.User

class EnsureSubscribeConsumer(dialog: SubscribeDialog) : Function1<User, Unit> {
    override fun invoke(user: User) {
        throw NullPointerException()
    }
}
