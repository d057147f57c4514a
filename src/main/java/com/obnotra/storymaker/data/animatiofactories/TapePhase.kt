package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import java.io.Serializable

// Polymorphic over TapeAnimPhase and TapeAnimInit
@Keep
@kotlinx.serialization.Serializable
sealed class TapePhase : AnimPhase, Serializable
