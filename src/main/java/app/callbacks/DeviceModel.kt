/*
 * Holds a device's brand and model strings, compared by value as a data class.
 */
package app.callbacks

data class DeviceModel(
    val brand: String,
    val model: String
)
