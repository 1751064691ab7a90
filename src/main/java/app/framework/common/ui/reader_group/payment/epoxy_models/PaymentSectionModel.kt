/*
 * A payment list text line that serves as a section heading.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

class PaymentSectionModel(text: CharSequence) : PaymentTextModel(text)
