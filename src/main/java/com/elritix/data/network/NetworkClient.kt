package com.elritix.data.network

import com.elritix.common.network.ServiceLocator

/** The server as the data stores reach it: ApiService, and the user token each request carries. */
class NetworkClient(val serviceLocator: ServiceLocator) {
    val api: ApiService = serviceLocator.createService(ApiService::class.java)

    fun updateToken(token: String) {
        serviceLocator.token = token
    }
}
