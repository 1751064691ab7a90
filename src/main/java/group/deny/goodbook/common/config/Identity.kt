package group.deny.goodbook.common.config

/** The install identity last written to the IDENTITY file. */
var cachedIdentity: String? = null
