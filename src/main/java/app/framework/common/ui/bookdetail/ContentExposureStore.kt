/*
 * Gives WeakReferenceRegistry a second name; both names mean the same type.
 */
package app.framework.common.ui.bookdetail

typealias ContentExposureStore = WeakReferenceRegistry
