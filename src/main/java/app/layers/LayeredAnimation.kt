package app.layers

import app.animation4.AnimFactoryFullParams
import app.animation4.BaseAnimationFactory
import app.animation4.InOutReveal
import app.animation4.InitialReveal
import app.animation4.NullAnimationFunction
import app.reveal.AnimationController
import app.stories2.StoryUtils
import com.obnotra.storymaker.data.animatiofactories.ExtraAnimationConfig

/** StoryCatalog's names for the animation of a layered image view (StoryUtils.createAnimation). */
object LayeredAnimation {
    /**
     * The view shows by [reveal] after [offset], its next images come by [layers], the views
     * [fadeDuration] apart; [actionParams] plays the extra animations of [actionList].
     */
    fun buildLayeredAnimation(
        reveal: InitialReveal,
        layers: List<InOutReveal>,
        fadeDuration: Long = 0L,
        offset: Long = 0L,
        actionList: List<ExtraAnimationConfig>? = null,
        actionParams: ((AnimFactoryFullParams, List<ExtraAnimationConfig>) -> AnimationController?)? = null
    ): BaseAnimationFactory = StoryUtils.defaultInstance.createAnimation(
        reveal, layers, offset, fadeDuration, extraConfigs = actionList,
        createExtraAnimationFun = actionParams?.let { play -> { params, configs -> play(params, configs.orEmpty()) } } ?: NullAnimationFunction
    )
}
