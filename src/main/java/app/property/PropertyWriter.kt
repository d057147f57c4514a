/*
 * Writes typed values keyed by a SkuRepository and an int, with contains and clear for the same
 * keys. Generic values go through a ValueListener, with a non-null value for setWithListener and a
 * nullable one for setWithDefault.
 */
package app.property

import app.keys.ValueListener
import app.sku.SkuRepository

interface PropertyWriter {
    fun setInt(key: SkuRepository, defaultValue: Int, value: Int)

    fun setFloat(key: SkuRepository, defaultValue: Int, value: Float)

    fun setBoolean(key: SkuRepository, defaultValue: Int, value: Boolean)

    fun <T> setWithListener(key: SkuRepository, defaultValue: Int, propertyKey: ValueListener<in T>, defaultValue1: T)

    fun <T> setWithDefault(key: SkuRepository, defaultValue: Int, propertyKey: ValueListener<in T>, defaultValue1: T?)

    fun contains(key: SkuRepository, defaultValue: Int): Boolean

    fun clear(key: SkuRepository)

    fun setLong(key: SkuRepository, defaultValue: Int, value: Long)
    fun setString(key: SkuRepository, defaultValue: Int, value: String)

}
