/*
 * Binds an animated property to its track data. applyAt looks up the value for a position through
 * getValueAt, passing the property's type as the merge mode, and hands a non-null result to the
 * property's applyValue along with the callback.
 */
package app.anim

import app.logging.Log2

class AutomationPack<TV>(val settings: AnimatedProperty<TV>, val data: AutomationTrackData<TV>) {
    fun clearData() {
        data.getValueAt(0L, settings.type)
    }

    fun applyAt(pos: Long, callback: (() -> Unit)?) {
        val component = settings
        val data = data.getValueAt(pos, component.type)
        if (data != null) {
            component.applyValue(data, callback)
        } else {
            Log2.log("No data for pos")
            callback?.invoke()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AutomationPack<*>
        if (settings != other.settings) return false
        return data == other.data
    }

    override fun hashCode(): Int {
        var result = settings.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutomationPack(settings=$settings, data=$data)"
    }
}
