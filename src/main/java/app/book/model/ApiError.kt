/*
 * Holds an error as a numeric code and its description.
 */
package app.book.model

data class ApiError(val code: Int, val desc: String)
