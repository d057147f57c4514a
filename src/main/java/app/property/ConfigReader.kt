/*
 * Read side of a property configuration: status flags, metadata, typed reads by PropertyKey, and
 * readers and flags looked up by SkuRepository.
 */
package app.property

import app.keys.PropertyKey
import app.sku.SkuRepository

interface ConfigReader {
    val isReady: Boolean

    fun getReader(key: SkuRepository): PropertyReader

    val isActive: Boolean

    val name: String

    val scale: Float

    fun <T> read(key: PropertyKey<T>): T

    fun getFlags(key: SkuRepository): Int

    val timestamp: Long

    val version: Int

    val voidValue: Void?
}
