package billing

/** A locked chapter's payment page data, handed to its extra view. */
class ChapterPaymentState(val balance: PaymentRule? = null)
