package com.elritix.common.transform

import app.framework.common.ui.activitycenter.ActOperationConsumer
import io.reactivex.internal.operators.completable.CompletableResumeNext
import ld.a_2

class CompletableErrorResolver {
    fun resolve(source: a_2): CompletableResumeNext {
        // When the source fails, it resumes with whatever the resolver builds from that failure.
        return CompletableResumeNext(source, ActOperationConsumer(19, ExceptionTransformCompletableErrorResolver))
    }
}
