/*
 * Declares storage of popup activities and splash operations, with a Flowable of the popups of one
 * type.
 */
package repositories

import app.book.model.PopupAct
import com.elritix.domain.model.ActOperation
import io.reactivex.Flowable

interface ActRepository {
    fun savePopupAct(popupAct: PopupAct)

    fun rxPopupActs(type: Int): Flowable<List<PopupAct>>

    fun clearSplashCache()

    fun saveSplash(act: ActOperation)
}
