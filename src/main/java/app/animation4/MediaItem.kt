/*
 * Pairs a source with a start time; PlayerCache uses it as its map key.
 */
package app.animation4

import app.callbacks.ImageSource

data class MediaItem(val videoPath: ImageSource, val startTime: Long)
