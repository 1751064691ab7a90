/*
 * A payment list text line that serves as a note.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

class PaymentNoteModel(text: CharSequence) : PaymentTextModel(text)
