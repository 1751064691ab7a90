/*
 * Calls logout() on the auth repository's core store when run, clearing the session and stored
 * user.
 */
package com.elritix.data

class LogoutRunnable(val authRepository: AuthDataRepository) : pd.a_2 {
    override fun run() {
        authRepository.coreStore.logout()
    }
}
