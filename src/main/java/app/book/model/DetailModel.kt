/*
 * Makes DetailModel another name for model.ExposureContent, one type.
 */
package app.book.model

typealias DetailModel = model.ExposureContent
