// Stand-in for Facebook/Google sign-in (not rebuilt): no provider answers, so every request fails at once.
package group.deny.snsauth

class SnsAuthManager(private val callback: Callback) {

    interface Callback {
        fun onAuthSuccess(type: AuthType, openId: String)
        fun onAuthFailed(type: AuthType, message: String)
    }

    fun authorize(type: AuthType) = callback.onAuthFailed(type, "${type.platform} sign-in is not available")
}
