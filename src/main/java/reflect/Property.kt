/*
 * Combines ValueHolder and Consumer; its getter is likewise an Accessor and Consumer.
 */
package reflect

import app.functional.Consumer

interface Property<T,V> : ValueHolder<V>, Consumer<T, V> {
    val getter: Getter<T,V>
    interface Getter<T,V> : Accessor,Consumer<T, V>
}
