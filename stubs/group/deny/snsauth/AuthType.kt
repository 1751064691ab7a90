// Sign-in providers of the social sign-in stand-in (Facebook and Google sign-in are not rebuilt).
package group.deny.snsauth

enum class AuthType(val platform: String) { AUTH_TYPE_FACEBOOK("facebook"), AUTH_TYPE_GOOGLE("google") }
