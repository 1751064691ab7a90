/*
 * Contract to add an Item and fetch one by its compareid integer.
 */
package app.item

import fb.Item

interface ItemProvider {
    fun addItem(item: Item)
    fun getItem(compareid: Int): Item
}
