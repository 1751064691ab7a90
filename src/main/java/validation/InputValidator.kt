package validation

import android.util.Patterns

/** Checks and shapes the e-mail address and password typed on the account screens. */
object InputValidator {
    fun isValidEmail(email: CharSequence) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isEmail(email: CharSequence) = isValidEmail(email)

    /** 6 to 20 characters, no spaces. */
    fun isValidPassword(password: String) = password.length in 6..20 && password.none { it.isWhitespace() }

    /** The address as the account stores it, for comparing with what is typed. */
    fun normalize(email: String) = email.trim().lowercase()

    /** Hides the middle of the name part: "reader@mail.com" shows as "r****r@mail.com". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        if (at < 2) return email
        return email.first() + "****" + email[at - 1] + email.substring(at)
    }
}

fun String.isValidEmail() = InputValidator.isValidEmail(this)

/** The same checks under the name the book detail's dialogs use. */
typealias TextValidator = InputValidator
