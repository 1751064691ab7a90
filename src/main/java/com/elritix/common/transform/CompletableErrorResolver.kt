/*
 * Wraps a Completable so that any error it raises is replaced by the ExceptionTransform-resolved
 * error.
 */
package com.elritix.common.transform

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableResumeNext

class CompletableErrorResolver {
    fun resolve(source: Completable): CompletableResumeNext {
        return CompletableResumeNext(source) { Completable.error(ExceptionTransform.resolve(it)) }
    }
}
