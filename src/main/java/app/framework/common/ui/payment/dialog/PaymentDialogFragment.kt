/*
 * A bottom sheet that lists the products of its own PaymentViewModel and buys a tapped one through
 * the first channel. With a "product_id" argument, only the product with that sku id is listed. A
 * success dismisses the sheet, and any failure other than a cancel is shown as a toast.
 */
package app.framework.common.ui.payment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.PaymentViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.joynovel.app.R
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceStatus
import util.ToastUtils

/** The in-context top-up sheet: the store's products (or just the offered one), bought in place. */
class PaymentDialogFragment : BottomSheetDialogFragment() {
    private val disposables = CompositeDisposable()
    private val viewModel by lazy {
        ViewModelProvider(this, PaymentViewModel.Factory(requireContext(), arguments?.getString("source") ?: ""))
            .get(PaymentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payment_dialog_frag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val productId = arguments?.getString("product_id")
        disposables.add(viewModel.productsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val status = it.status
            if (status is ResourceStatus.Error) ToastUtils.showToast(requireContext(), status.message)
            // Loading and Error carry no data, so only Success fills the list. An error is shown
            // as a toast before this return.
            val list = it.data ?: return@subscribe
            // With no channel, nothing is listed.
            val channel = list.channels.firstOrNull() ?: return@subscribe
            // A new controller is built for each emission. setProducts removes the previous item
            // views before adding new ones.
            PaymentDialogController(view.findViewById<LinearLayout>(R.id.payment_dialog_list)!!) { p ->
                viewModel.buy(this, p, channel)
            }.setProducts(list.products.filter { p -> productId == null || p.skuId == productId }.map(::PaymentProduct))
        })
        disposables.add(viewModel.purchaseSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.status) {
                ActionStatus.SUCCESS -> dismiss()
                ActionStatus.USER_CANCEL -> Unit
                else -> ToastUtils.showToast(requireContext(), it.message.ifEmpty { getString(R.string.dialog_text_error_other) })
            }
        })
    }

    override fun onDestroyView() {
        // Subscriptions end with the view. The view model's BehaviorSubject replays the last
        // product list to a recreated view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(productId: String? = null, source: String = "") = PaymentDialogFragment().apply {
            // A null product_id lists every product.
            arguments = bundleOf("product_id" to productId, "source" to source)
        }
    }
}
