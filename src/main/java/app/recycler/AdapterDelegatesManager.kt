/*
 * Maps each view type to one adapter delegate, and fails fast when asked for a type that has none.
 */
package app.recycler

/**
 * The delegates of a [DelegateAdapter], keyed by their view type.
 */
class AdapterDelegatesManager {
    val delegates = mutableMapOf<Int, AdapterDelegateContract<*, *>>()

    fun addDelegate(delegate: AdapterDelegateContract<*, *>) {
        // A second delegate with the same view type replaces the first one.
        delegates[delegate.viewType] = delegate
    }

    fun getDelegate(viewType: Int): AdapterDelegateContract<*, *> =
        delegates[viewType] ?: throw IllegalStateException("No delegate for view type $viewType")
}
