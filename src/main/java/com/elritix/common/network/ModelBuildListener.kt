package com.elritix.common.network

/** The advertising id the server last accepted for this install. */
object ModelBuildListener {
    var adid = ""
}
