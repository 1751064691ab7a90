/*
 * Each call builds a new Moshi that reads Kotlin classes by reflection.
 */
package com.elritix.common.transform

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object ExceptionTransformSerializer : () -> Moshi {
    override fun invoke(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
