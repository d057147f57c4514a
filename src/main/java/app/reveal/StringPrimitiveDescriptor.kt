/*
 * Describes a value to kotlinx.serialization as a single non-nullable string primitive.
 * TypeInRevealParamsSerializer uses it as its descriptor, so formats treat the params as one plain
 * string.
 */
package app.reveal

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// The given name is not used; the descriptor always reports "kotlin.String".
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class StringPrimitiveDescriptor(name: String) : SerialDescriptor {
    override val serialName: String = "kotlin.String"
    override val kind: SerialKind = PrimitiveKind.STRING

    /** This class does not support element serialization */
    override val elementsCount: Int
        get() = 1
    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()

    /**
     * Lookups return fixed answers whatever the argument: index 0 for any name, "noname" for any
     * index, and every element is optional.
     */
    override fun getElementIndex(name: String): Int = 0
    override fun getElementName(index: Int): String = "noname"
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    /**
     * Requesting an element descriptor throws IllegalStateException through error().
     */
    override fun getElementDescriptor(index: Int): SerialDescriptor = rejectElements()
    override fun isElementOptional(index: Int): Boolean = true

    override fun toString(): String = serialName
    private fun rejectElements(): Nothing = error("Primitives does not have elements")
}
