/*
 * Publishes each motion menu list loaded from the network onto the view model's motionMenuSubject.
 */
package app.framework.common.ui.mine

import app.book.model.MotionMenu

internal class MotionMenuHandler(private val viewModel: AccountCenterViewModel) : (List<MotionMenu>) -> Unit {

    override fun invoke(motionMenus: List<MotionMenu>) {
        viewModel.motionMenuSubject.onNext(motionMenus)
    }
}
