/*
 * Reads typed values keyed by a SkuRepository and an int. Generic reads also take a PropertyKey
 * and a default, which is nullable for getValue but not for resolve.
 */
package app.property

import android.support.v4.media.b_2
import app.keys.PropertyKey
import app.sku.SkuRepository

interface PropertyReader {
    val isEnabled: Boolean
    fun getCount(key: SkuRepository): Int
    val store: b_2
    fun getString(key: SkuRepository, defaultValue: Int): String

    fun getLong(key: SkuRepository, defaultValue: Int): Long

    fun getInt(key: SkuRepository, defaultValue: Int): Int


    fun getFloat(key: SkuRepository, defaultValue: Int): Float

    fun <T> getValue(key: SkuRepository, defaultValue: Int, propertyKey: PropertyKey<T>, defaultValue1: T?): T

    fun getBoolean(key: SkuRepository, key1: Int): Boolean

    fun remove(key: SkuRepository)

    fun getLength(key: SkuRepository): Int

    fun <T> resolve(key: SkuRepository, defaultValue: Int, propertyKey: PropertyKey<T>, defaultValue1: T): T

    object PropertyReaderDefaults {
        /**
         * Always passes null as the default to getValue, so the result is whatever the
         * implementation gives when it has no stored value; className is not passed on.
         */
        fun <T> getValueOrNull(instance: PropertyReader, key: SkuRepository, defaultValue: Int, propertyKey: PropertyKey<T>, className: T? = null): T? {
            return instance.getValue(key, defaultValue, propertyKey, null)
        }
    }
}
