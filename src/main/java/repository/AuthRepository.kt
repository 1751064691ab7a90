/*
 * Declares sign-out, and logout returns nothing to await or observe.
 */
package repository

interface AuthRepository {
    fun logout()
}
