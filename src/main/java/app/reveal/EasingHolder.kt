/*
 * An interface for anything that exposes one easing type as a read-only property.
 */
package app.reveal

/**
 * Something that offers an easing, such as an entry of the easing picker.
 */
interface EasingHolder {
    val easing: EasingType
}
