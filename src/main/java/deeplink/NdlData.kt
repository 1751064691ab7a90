package deeplink

/** A deferred deep link found by self attribution. */
data class NdlData(val url: String)
