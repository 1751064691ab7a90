/*
 * A payment list text line that serves as a hint.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

class PaymentHintModel(text: CharSequence) : PaymentTextModel(text)
