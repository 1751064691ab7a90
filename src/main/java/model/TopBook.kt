/*
 * Lets code name an exposure list's book entry TopBook, as the same type.
 */
package model

typealias TopBook = ExposureContentItem
