/*
 * An RxJava Action that writes one PopupAct into the popup table, for
 * ActDataRepository.savePopupAct.
 */
package com.elritix.data

import app.book.PopupActEntity
import io.reactivex.functions.Action
import java.io.IOException
import app.book.model.PopupAct

/**
 * Holds the repository only to reach its CoreStore database.
 */
class PopupActSaveAction(private val repository: ActDataRepository, private val popupAct: PopupAct) : Action {

    /**
     * The id becomes a Long. A rect of [1.0, 2.5] is stored as "1.0,2.5".
     */
    @Throws(IOException::class)
    override fun run() {
        // Both rects are stored as comma-separated text, which rxPopupActs splits again.
        repository.repository.database.databaseHolder.database.popupActDao().insert(
            PopupActEntity(
                popupAct.id.toLong(),
                popupAct.popPosition,
                popupAct.title,
                popupAct.desc,
                popupAct.image,
                popupAct.url,
                popupAct.startTime,
                popupAct.endTime,
                popupAct.icon,
                popupAct.cancelRectF.joinToString(","),
                popupAct.confirmRectF.joinToString(","),
                popupAct.displayTime
            )
        )
    }
}
