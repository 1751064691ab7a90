/*
 * Builds one Retrofit lazily, on the first service request. An OkHttp interceptor stamps each call
 * with the RequestHeaders values and the current token, and passes each response's Date header to
 * TimeConfig.sync. Bodies go through Moshi with reflection.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import group.deny.goodbook.common.config.TimeConfig
import io.reactivex.schedulers.Schedulers
import links.LinkConstants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** Builds the Retrofit services; every request carries RequestHeaders and the user token. */
class ServiceLocator {
    /**
     * The interceptor reads this on every request, so a new token applies to the next call without
     * rebuilding the client.
     */
    var token = ""

    /** Models without a hand-written adapter are read by reflection. */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    private val retrofit by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val h = RequestHeaders
            // header() replaces any same-named header the call already set.
            chain.proceed(
                chain.request().newBuilder()
                    .header("User-Agent", h.userAgent).header("client-version", h.clientVersion)
                    .header("ib", h.ib).header("lang", h.lang).header("time-zone", h.timeZone)
                    .header("operator-info", h.operatorInfo).header("os", h.os)
                    .header("media-source", h.mediaSource).header("channel", h.channel)
                    .header("token", token).build()
            ).also { TimeConfig.sync(it.headers.getDate("Date")) }
        }.build()
        // Calls adapted by this factory subscribe on Schedulers.io(), so callers need not set a
        // subscribe scheduler.
        Retrofit.Builder().baseUrl(LinkConstants.baseUrl).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    fun <T> create(service: Class<T>): T = createService(service)
}
