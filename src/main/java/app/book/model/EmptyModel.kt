/*
 * Declares a class with no state; as a plain class, instances are equal only when they are the
 * same reference.
 */
package app.book.model

class EmptyModel
