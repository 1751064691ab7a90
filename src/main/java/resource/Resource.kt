package resource

/**
 * A loaded value with the state it was loaded in; data is null unless the state carries it.
 */
data class Resource<out T>(val status: ResourceStatus, val data: T? = null)

sealed class ResourceStatus {
    object Success : ResourceStatus()
    object Loading : ResourceStatus()
    /** No more items: paging stops. */
    object Empty : ResourceStatus()
    /** Nothing at all: the empty view shows. */
    object EmptyState : ResourceStatus()
    /** The last page arrived. */
    object Completed : ResourceStatus()
    data class Error(val code: Int, val message: String) : ResourceStatus()
}
