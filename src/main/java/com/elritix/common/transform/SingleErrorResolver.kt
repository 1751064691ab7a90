package com.elritix.common.transform

import app.framework.common.ActionConsumer
import io.reactivex.internal.operators.single.SingleResumeNext
import ld.s_2
import ld.w_2
import ld.x_2

class SingleErrorResolver : x_2<Any, Any> {
    override fun a(source: s_2<Any>): w_2<Any> {
        // When the source fails, it resumes with whatever the resolver builds from that failure.
        return SingleResumeNext<Any>(source, ActionConsumer(8, ExceptionTransformSingleErrorResolver))
    }
}
