package errors

import group.deny.goodbook.common.config.ErrorMapper

/** The server's error code for this failure. */
val Throwable.code: Int get() = ErrorMapper.resolve(this).code

/** The message to show for this failure. */
val Throwable.desc: String get() = ErrorMapper.resolve(this).desc
