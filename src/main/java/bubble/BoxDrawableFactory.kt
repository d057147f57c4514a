package bubble

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import app.animation4.BackgroundSettings

/**
 * Factory specifically designed to create decorated box drawables.
 *
 * This factory loads the drawable with AppCompatResources and adds
 * styling properties like corner radius, stroke width, and stroke color.
 */
class BoxDrawableFactory(
    @DrawableRes private val drawableRes: Int
) : (BackgroundSettings, Context) -> Drawable? {

    /**
     * Creates a drawable with all the properties from BackgroundSettings applied.
     */
    override fun invoke(settings: BackgroundSettings, context: Context): Drawable? {
        // mutate() keeps the corner, stroke and color changes from reaching other drawables loaded
        // from the same resource.
        val baseDrawable = AppCompatResources.getDrawable(context, drawableRes)?.mutate()

        // Try to cast to GradientDrawable for border/corner customization
        var gradientDrawable = baseDrawable as? GradientDrawable

        // If the drawable is not a GradientDrawable, it is returned untouched and settings are
        // ignored; null is returned when loading fails.
        return baseDrawable?.also {
            if (gradientDrawable != null) {
                // Apply our custom properties
                gradientDrawable.cornerRadius = settings.cornerRadius
                gradientDrawable.setStroke(
                    settings.strokeWidth,
                    settings.strokeTint
                )
                // The fill color is set last and replaces whatever fill the resource had.
                gradientDrawable.setColor(settings.backgroundTint)
            }
        }
    }
}
