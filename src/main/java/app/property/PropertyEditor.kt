/*
 * Write side of a property configuration: setters for its metadata, writers looked up by
 * SkuRepository with or without an int, removal, reset, commit and listener notification.
 */
package app.property

import android.support.v4.media.b_2
import app.keys.ValueListener
import app.sku.SkuRepository

interface PropertyEditor {
    fun setTimestamp(timestamp: Long)

    fun setEnabled(enabled: Boolean)

    fun reset()

    fun getWriter(key: SkuRepository): PropertyWriter

    fun setLevel(level: Int)

    fun getEditorStore(): b_2

    fun removeAt(key: SkuRepository, defaultValue: Int)

    fun setName(name: String)

    fun commit()


    fun <T> notifyListeners(listener: ValueListener<in T>, property: T)

    fun getWriterAt(key: SkuRepository, defaultValue: Int): PropertyWriter

    fun setScale(scale: Float)
}
