/*
 * Builds reveal animations and detects video URIs, and also serves as a Launcher that hands out a
 * PremiumManager prompt. Each animation factory wraps stencil or brush strategy data in a
 * StencilExtraAnimation or BrushExtraAnimation and passes it to AnimationBuilder.create. reveal
 * and panReveal both end in createStencilAnimation. The only shared state is the PAN_WINDOW
 * constant.
 */
package app.animation

import android.graphics.PointF
import android.provider.MediaStore
import app.billing.PremiumManager
import app.callbacks.BaseActivity
import app.reveal.AnimationBuilder
import app.reveal.EasingType
import app.reveal.Launcher
import app.reveal.PromptController
import app.reveal.RevealAnimation
import brush.AspectRatioMode
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.obnotra.storymaker.R
import com.obnotra.storymaker.ui.ResourceImage
import com.obnotra.storymaker.utils.LinearValue
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.penanimations.BrushInfo
import com.obnotra.storymaker.utils.extraanimations.penanimations.brush_strategies.SlideVerticallyGlareStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.StencilExtraAnimation
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PathStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.Point
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PointMorph
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.SequenceStencilStrategyData
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.StencilStrategyDataItem
import java.net.URLConnection
import stencil.api.StencilStrategyFactory
import app.reveal.CircularParams

object UriUtils: Launcher {
    /**
     * Each call constructs a fresh PremiumManager from the activity, both callbacks and the
     * Firebase analytics instance.
     */
    override fun launch(activity: BaseActivity, onInit: () -> Unit, onError: (Throwable) -> Unit): PromptController {
        return PremiumManager(activity, onInit, onError, Firebase.analytics)
    }

    @JvmStatic
    fun isVideoUri(uri: String): Boolean {
        // The prefix checks run first and return true without looking at any extension. Only other
        // strings fall back to a type guessed from the name. If no type can be guessed, as for
        // "notes" with no extension, the guess is null and "== true" turns that into false.
        return when {
            // Matching on the collection's URI string as a prefix also accepts the URI of every
            // single item under it.
            uri.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()) -> true
            // Any resource URI counts as video, whatever the resource is.
            uri.startsWith("android.resource://") -> true
            uri.startsWith("[SAMPLE:VIDEO]://") -> true
            else -> URLConnection.guessContentTypeFromName(uri)?.startsWith("video") == true
        }
    }

    @JvmStatic
    fun createPathStencilAnimation(path: List<PointF>): RevealAnimation {
        // Each point becomes a morph whose start and end are the same, so the path does not move
        // over time. For example, PointF(0.2, 0.5) becomes Simple(Point(0.2, 0.5), Point(0.2,
        // 0.5), LIN, LIN, LIN). An empty list gives empty path data.
        return AnimationBuilder.create(StencilExtraAnimation(PathStencilStrategyData(path.map {
            PointMorph.Simple(Point(it.x, it.y), Point(it.x, it.y), EasingType.LIN, EasingType.LIN, EasingType.LIN)
        })))
    }

    /**
     * easingType has no default, so callers must always pass it. A null value falls back to linear
     * easing. scaleX and scaleY feed zoomX and zoomY, while glareWidth and glareGradient feed c1
     * and c2.
     */
    @JvmStatic
    fun createSlideVerticallyGlareAnimation(
        scaleX: Float = 1f,
        scaleY: Float = 1f,
        ratioStrategy: AspectRatioMode = AspectRatioMode.NO_RATIO,
        glareWidth: Float = 0.3f,
        glareGradient: Float = 0.1f,
        alpha: Float = 1f,
        angle: Float = -1f,
        easingType: EasingType?,
    ): RevealAnimation {
        return AnimationBuilder.create(
            BrushExtraAnimation(
                BrushInfo(
                    ResourceImage(R.drawable.ic_pro),
                    LinearValue.Relative(1f),
                    LinearValue.Relative(1f),
                    ratioStrategy,
                ),
                SlideVerticallyGlareStencilStrategyData(
                    zoomX = scaleX,
                    zoomY = scaleY,
                    c1 = glareWidth,
                    c2 = glareGradient,
                    interpolation = easingType ?: EasingType.LIN
                )
            )
        )
    }

    @JvmStatic
    fun createSequenceStencilAnimation(stencils: List<StencilStrategyFactory>): RevealAnimation {
        // The factories keep their list order, each wrapped in its own StencilStrategyDataItem.
        return AnimationBuilder.create(
            StencilExtraAnimation(
                SequenceStencilStrategyData(
                    stencils.map { StencilStrategyDataItem(it) }
                )
            )
        )
    }

    @JvmStatic
    fun createStencilAnimation(stencil: StencilStrategyFactory): RevealAnimation {
        // The single factory goes in unwrapped, unlike in the sequence form.
        return AnimationBuilder.create(StencilExtraAnimation(stencil))
    }

    // Forms of FilmStories and LoupeStories

    /** The view shows through [window] (ExportRepository's loupe windows). */
    @JvmStatic
    fun reveal(window: StencilStrategyFactory): RevealAnimation = createStencilAnimation(window)

    /** The view shows through a window that pans from ([left], [top]) to ([right], [bottom]), eased by [interpolator]. */
    @JvmStatic
    fun panReveal(left: Float = 0f, top: Float = 0f, right: Float = 1f, bottom: Float = 1f, interpolator: EasingType): RevealAnimation =
        reveal(ExportRepository.window(left, top, PAN_WINDOW, PAN_WINDOW, right, bottom, PAN_WINDOW, PAN_WINDOW, interpolator))

    /** The view shows through a circle growing from [origin]. */
    @JvmStatic
    fun effectFrom(origin: CircularParams): RevealAnimation = CircleReveals.create(origin)

    /**
     * panReveal passes this value four times to ExportRepository.window, after the start corner
     * and after the end corner. Both ends of the pan therefore get the same pair of values.
     */
    private const val PAN_WINDOW = 0.6f
}
