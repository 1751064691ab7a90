package kotlinx.coroutines

/**
 * Incomplete state that holds a [NodeList] and is not active.
 */
internal class InactiveNodeList(override val list: NodeList) : Incomplete {
    /**
     * Always false, whatever the list holds; this state is never active.
     */
    override val isActive: Boolean
        get() = false

    override fun toString(): String = super.toString()
}
