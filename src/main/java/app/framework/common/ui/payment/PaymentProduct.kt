package app.framework.common.ui.payment

import com.android.billingclient.api.ProductDetails
import com.elritix.domain.model.PurchaseProduct

/** A product of the store with its Play details, which stay null while billing is unavailable. */
data class PaymentProduct(val purchaseProduct: PurchaseProduct, val skuDetail: ProductDetails? = null)
