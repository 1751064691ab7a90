package listener

/** A book picked in a list: the book, the section it was recommended in, its place and its tracking data. */
fun interface BookActionListener<B, R, P, S> {
    operator fun invoke(book: B, recommend: R, position: P, data: S)
}
