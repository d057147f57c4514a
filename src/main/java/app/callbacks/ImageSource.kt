/*
 * An image's origin: either an asset path or a URI string.
 */
package app.callbacks

sealed class ImageSource {
    data class Asset(val assetPath: String) : ImageSource()
    data class Uri(val uri: String) : ImageSource()
}
