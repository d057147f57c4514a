/*
 * Base type for swipe phases, serializable by kotlinx.serialization and Java.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed class SwipePhase : AnimPhase, java.io.Serializable
