package com.elritix.common.exception

/** A failure reduced to the server's code and text; status is the HTTP status or the local code. */
class ResolvedErrorException(
    val code: Int,
    val desc: String,
    val status: Int = 0,
    cause: Throwable? = null
) : RuntimeException(desc, cause)
