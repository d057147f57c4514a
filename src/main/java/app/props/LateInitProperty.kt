/*
 * A delegate that keeps a non-null value once set. Reading it before any set throws
 * IllegalStateException naming the property.
 */
package app.props

import reflect.ValueHolder

class LateInitProperty<T: Any> : PropertyDelegate<Any?, T> {
    /**
     * Null marks the unset state; this works because T excludes nullable types.
     */
    private var value: T? = null

    override fun setValue(thisRef: Any?, property: ValueHolder<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: ValueHolder<*>): T =
        value ?: error("Property ${property.name} should be initialized before get.")
}
