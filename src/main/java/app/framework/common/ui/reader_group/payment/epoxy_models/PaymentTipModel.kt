/*
 * A payment list text line that serves as a tip, shown when one is set.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

class PaymentTipModel(text: CharSequence) : PaymentTextModel(text)
