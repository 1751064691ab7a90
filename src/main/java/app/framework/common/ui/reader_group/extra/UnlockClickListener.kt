/*
 * On click, sends the selected download item's chapter count to the unlock callback. The call also
 * carries whether the item's real price fits in the balance, the auto-unlock checkbox state and
 * the balance status, and the click is then tracked.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import billing.PaymentRule
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.UnlockListBinding
import app.book.model.ChapterDownloadItem
import kotlin.jvm.internal.Ref

class UnlockClickListener(
    val unlockClick: (Int, Boolean, Boolean, Int) -> Unit,
    val selectedItem: Ref.ObjectRef<ChapterDownloadItem?>,
    val balance: PaymentRule,
    val binding: UnlockListBinding

) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Affordability sums coins, bonus coins and vouchers: 50 + 20 + 10 = 80 covers a real
        // price of 80 but not 81.
        unlockClick(
            selectedItem.element!!.count,
            selectedItem.element!!.realPrice <= (
                    balance.coins + balance.bonusCoins + balance.vouchers
                    ),
            binding.autoUnlock.isChecked,
            balance.status
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
