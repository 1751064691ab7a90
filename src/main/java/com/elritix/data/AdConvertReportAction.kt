/*
 * RxJava Action that, when run, stores false under "report_ad_convert" in the host repository's
 * cache.
 */
package com.elritix.data

import io.reactivex.functions.Action

class AdConvertReportAction(
    val host: ActDataRepository
) : Action {

    override fun run() {
        host.repository.cache.putBoolean("report_ad_convert", false)
    }
}
