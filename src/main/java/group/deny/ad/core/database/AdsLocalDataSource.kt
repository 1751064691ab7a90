package group.deny.ad.core.database

import com.elritix.common.transform.RxStore

class AdsLocalDataSource(val databaseHolder: AdsDatabaseHolder) {
    /** Reads the configs now and again each time "ads" is invalidated. */
    fun allConfigFlow(source: () -> List<AdsConfigEntity>) = RxStore.createFlowable("ads", source)
}
