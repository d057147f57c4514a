package bubble

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import app.animation4.BackgroundSettings

/**
 * Factory specifically designed to create tinted text box drawables.
 *
 * This factory uses the settings.backgroundTint to apply a tint to the drawable.
 */
class TextboxDrawableFactory(
    @DrawableRes private val drawableRes: Int
) : (BackgroundSettings, Context) -> Drawable? {

    /**
     * Creates a drawable with tint applied based on the provided BackgroundSettings.
     */
    override fun invoke(settings: BackgroundSettings, context: Context): Drawable? {
        // Returns null if the resource can't be loaded. The tint is applied after mutate(), so
        // it stays off other drawables that share the same constant state.
        return AppCompatResources.getDrawable(context, drawableRes)?.mutate()?.also {
            it.setTint(settings.backgroundTint)
        }
    }
}
