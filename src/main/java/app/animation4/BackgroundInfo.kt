/*
 * Describes one selectable background: its id, optional default tint and corner radius, flags, and
 * a function that builds a nullable Drawable from BackgroundSettings and a Context.
 */
package app.animation4

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import java.io.Serializable

data class BackgroundInfo(val id: String,
                          @ColorInt val defaultTint: Int? = null,
                          val defaultCornerRadius: Float? = null,
                          val paid: Boolean = true,
                          val custom: Boolean = false,
                          val adjustable: Boolean = true,
                          val createDrawable: (BackgroundSettings, Context) -> Drawable?):
    Serializable
