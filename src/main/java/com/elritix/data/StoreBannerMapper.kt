/*
 * Copies each BannerModel into a Banner2 field by field (id, title, image, action URL, type,
 * position and extra), keeping the list order.
 */
package com.elritix.data

import app.book.model.Banner2
import com.elritix.data.network.model.BannerModel

internal object StoreBannerMapper : (List<BannerModel>) -> List<Banner2> {
    override fun invoke(list: List<BannerModel>): List<Banner2> {
        return list.map {
            Banner2(
                it.id,
                it.title,
                it.image,
                it.actionUrl,
                it.type,
                it.position,
                it.extra
            )
        }
    }
}
