package app.reveal

/**
 * The Optional class - value of the field can be null
 */
data class Optional<T>(val value: T)
