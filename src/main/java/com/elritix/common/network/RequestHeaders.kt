package com.elritix.common.network

/** Values ServiceLocator sends as headers with every request. */
object RequestHeaders {
    var userAgent = ""
    var clientVersion = ""
    var ib = ""
    var lang = ""
    var timeZone = ""
    var operatorInfo = ""
    var os = ""
    var mediaSource = ""
    var channel = ""
}
