/*
 * Maps navigation models to StoreNavigation items, copying id, title, icon, action and badge.
 * Every item is stamped with the section passed to the constructor.
 */
package com.elritix.data

import model.StoreNavigation
import com.elritix.data.network.model.StoreNavigationModel

internal class StoreNavigationMapper(private val section: Int) :
    (List<StoreNavigationModel>) -> List<StoreNavigation> {

    override fun invoke(list: List<StoreNavigationModel>): List<StoreNavigation> {
        return list.map {
            StoreNavigation(
                it.id, it.title, it.icon, it.action,
                section,
                it.badge
            )
        }
    }
}
