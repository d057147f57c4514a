/*
 * Image subtype that holds only the animateable and colorable flags.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DoNothingImage( val animateable: Boolean, val colorable: Boolean): Image()
