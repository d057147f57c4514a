/*
 * Reads a color from JSON as four numbers in red, green, blue, alpha order, either wrapped in an
 * array or as bare consecutive values, and packs them into an Android ARGB int. The companion
 * object holds shared adapter and factory instances, a styleable attribute array and a code
 * mapping.
 */
package app.color

import android.graphics.Color
import app.animation2.ConstructorFactory
import app.animation2.Schema
import app.animation2.SimpleFactory
import app.animation2.TypeAdapterFactory
import com.obnotra.storymaker.R
import h7.ConfigHolder
import j2.TypeAdapter
import k2.JsonReader
import m7.Deserializer
import m7.RegistryHolder
import m7.TypeRegistry

class ColorTypeAdapter : TypeAdapterFactory, TypeAdapter, Deserializer {
    // Components given in the 0..1 range are scaled up to 0..255.
    override fun readColor(reader: JsonReader, scale: Float): Any {
        // A peeked token of 1 is taken as an array start, so brackets are consumed only in that
        // case and bare numbers are read directly.
        val arrayFormat = reader.peekToken() == 1
        if (arrayFormat) {
            reader.beginArray()
        }

        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        var a = reader.nextDouble()

        if (arrayFormat) {
            reader.endArray()
        }

        // Scaling needs all four values at or below 1: (1, 0.5, 0, 1) becomes (255, 127.5, 0,
        // 255), but one value above 1, as in (0.5, 200, 0, 1), leaves all four unscaled.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0 && a <= 1.0) {
            r *= 255
            g *= 255
            b *= 255
            a *= 255
        }

        // Color.argb takes alpha first, and toInt truncates toward zero, so 127.5 becomes 127.
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    override fun schema(): Schema? = null

    override fun createDefault(): Any? {
        val registry: TypeRegistry = RegistryHolder.registry
        // Returns the value held by the shared ConfigHolder instance.
        return ConfigHolder.instance.get().value()
    }

    companion object {
        @JvmField
        val defaultAdapter = ColorTypeAdapter()
        @JvmField
        val factory = SimpleFactory(1)
        @JvmField
        val nullSafeAdapter = ColorTypeAdapter()
        @JvmField
        val constructorFactory = ConstructorFactory(4)

        @JvmStatic
        fun getFactory(): SimpleFactory {
            return factory
        }

        @JvmField
        val legacyAdapter = ColorTypeAdapter()
        @JvmField
        val hexAdapter = ColorTypeAdapter()
        @JvmField
        val argbAdapter = ColorTypeAdapter()
        /**
         * Lookups depend on position in this array: index 0 is minWidth and index 2 is
         * cardBackgroundColor.
         */
        @JvmField
        val cardViewStyleable = intArrayOf(
                android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
                R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
                R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding,
                R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight,
                R.attr.contentPaddingTop)

        @JvmStatic
        fun convertCode(i: Int) = when (i) {
            0 -> 1
            1 -> 2
            1000 -> 1001
            else -> 0
        }
    }
}
