/*
 * Contract for a delegate with a setter and getter, each receiving the owner and a ValueHolder.
 */
package app.props

import reflect.ValueHolder

interface PropertyDelegate<T, V> {
    fun setValue(thisRef: T, property: ValueHolder<*>, value: V)
    fun getValue(thisRef: T, property: ValueHolder<*>): V
}
