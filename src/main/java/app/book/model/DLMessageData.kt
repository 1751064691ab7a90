/*
 * Groups message entries with messages; the no-argument constructor gives two empty lists.
 */
package app.book.model

data class DLMessageData(
    val typeList: List<MessageEntry>,
    val list: List<DLMessage>
) {
    constructor() : this(listOf(), listOf())
}
