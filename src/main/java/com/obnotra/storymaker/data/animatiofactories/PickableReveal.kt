/*
 * Exposes one optional initial reveal through a read-only property.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep
import app.animation4.InitialReveal

@Keep
interface PickableReveal {
    val reveal: InitialReveal?
}
