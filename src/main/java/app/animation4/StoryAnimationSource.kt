/*
 * Builds a story's playback animation and its editor animation configs from per-tag reveal maps,
 * looped animations, stickers and an optional factory found through StoryFactory. The interface's
 * default methods each pass the story itself to a function in the Helpers object, so implementers
 * supply the tag maps, reveal parameters, full config and layout. Views are found through a
 * Story.TagsResolver. A tag reveal or loop whose tag has no view, and a tag reveal whose view is a
 * TextHolder, adds nothing. buildAnimation merges tag reveals, loops and the factory layer into
 * one timeline. The sticker helpers build reveal, Lottie and loop animators for each sticker, and
 * they write edited reveals back onto the sticker objects.
 */
package app.animation4

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import app.anim.AnimatedProperty
import app.anim.AutomationEvent
import app.anim.FloatAutomationTrackRegion
import app.animation2.ArrayUtils
import app.animation2.StoryFactory
import app.animation3.StickerAnimationConfig
import app.animation3.TagAnimationConfig
import app.animation3.TagAnimationFullConfig
import app.animation3.TagAnimationSimpleConfig
import app.callbacks.AppGlobals
import app.reveal.AnimationController
import app.reveal.AutomationRegionEntity
import app.reveal.EasingType
import app.reveal.ElementMode
import app.reveal.LottieEndLogger
import app.reveal.LottieProgressUpdater
import app.reveal.LottieStartLogger
import app.reveal.RevealAnimation
import app.reveal.TextHolder
import app.reveal.TransitionKind
import app.reveal.shiftedBy
import app.reveal.toAnimation
import app.reveal.toStickerAnimation
import app.timeline.toTimeLineItem
import app.animation.createAutomationPack
import com.obnotra.storymaker.data.LoopedAnim
import com.obnotra.storymaker.data.StorySticker
import com.obnotra.storymaker.data.animatiofactories.BindingInfo
import com.obnotra.storymaker.data.animatiofactories.ExtReveal
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.ui.CustomImageView
import com.obnotra.storymaker.ui.DoNothingImage
import com.obnotra.storymaker.utils.FloatAnimator
import com.obnotra.storymaker.utils.RevealAnimationParams
import com.airbnb.lottie.LottieAnimationView
import ui.util.createTimeline

/**
 * A story whose animation is assembled from tag reveals, loops, sticker overlays and a factory
 * layer. Every default method here hands its work to a Helpers function.
 */
interface StoryAnimationSource : Story {
    /**
     * Stateless functions that take the story as an explicit argument. They read its maps and
     * stickers, and some of them change views or sticker objects in place.
     */
    object Helpers {
        fun buildAnimation(
            source: StoryAnimationSource,
            time: Long,
            tagResolver: Story.TagsResolver,
            hideIfNoAnim: Boolean,
            mediaAnimationPool: PlayerCache
        ): AnimationController {

            val fullTagAnimations: Map<String, RevealAnimation> = source.tagFullTimeAnimations
            // Holds controllers that may be null from all three passes. The nulls are dropped
            // once, by filterNotNull, when the timeline is built.
            val tagAnims: MutableList<AnimationController?> = mutableListOf()
            for ((key, value) in fullTagAnimations) {
                // a text plays the reveal its scene lists for it (SceneView.textEntries)
                val view: View? = tagResolver.findView(key)?.takeIf { it !is TextHolder }
                val anim = if (view != null) {
                    // Full-time reveals are measured against the total duration. With time 10000
                    // and animationDelay 3000, delay is 7000 and the reveal is shifted by it. With
                    // animationDelay 10000 or more, delay is not positive, so no controller is
                    // made.
                    val delay: Long = time - value.animationDelay
                    if (delay > 0)
                        value.shiftedBy(delay).toAnimation(view, source.revealAnimationParams)
                    else {
                        // Alpha is zeroed for a view that no animation follows, so it stays hidden.
                        // A revealed view keeps its alpha, which its reveal scales its alpha track
                        // by (zeroed, the view would stay at 0); its reveal hides it before it starts.
                        view.alpha = 0f
                        null
                    }
                } else null
                tagAnims.add(anim)
            }
            for ((key, value) in source.tagAnimations) {
                // Overlay tags are recognised only by the OVERLAY_IMG or OVERLAY_ANIM prefix. When
                // hideIfNoAnim is set, their reveals are left out, while other tag reveals are
                // still added. createAnimation passes its reverse flag in as hideIfNoAnim.
                val isImageOverlay = key.startsWith("OVERLAY_IMG") || key.startsWith("OVERLAY_ANIM")
                if (hideIfNoAnim && isImageOverlay)
                    continue
                // Unlike full-time reveals, these reveals are not compared with the total
                // duration; each one is converted as it is.
                tagAnims.add(
                    tagResolver.findView(key)?.takeIf { it !is TextHolder }?.let { view ->
                        value.toAnimation(view, source.revealAnimationParams)
                    },
                )
            }
            // A view's loop starts at its start delay, counted from the end of the view's reveal in
            // AFTER_REVEAL mode, as a sticker's loop does.
            for ((key, loop) in source.loopAnimations) {
                // A loop whose tag has no view is skipped. A loop without any reveal for its tag
                // is still added; it simply starts from 0 plus its own start delay.
                val view = tagResolver.findView(key) ?: continue
                // For the same key, a full-time reveal is used ahead of a plain tag reveal when
                // measuring where the reveal ends.
                val reveal = fullTagAnimations[key] ?: source.tagAnimations[key]
                val revealEnd = reveal?.takeIf { loop.startMode == RevealMode.AFTER_REVEAL }
                    ?.let { it.animationDelay + it.animationDuration } ?: 0L
                // Example: a reveal with delay 500 and duration 1000 in AFTER_REVEAL mode gives
                // revealEnd 1500, so a startDelay of 200 makes the loop's animationDelay 1700. In
                // ABSOLUTE mode, or without a reveal, the loop's animationDelay is just 200.
                tagAnims.add(loop.anim.copy(animationDelay = revealEnd + loop.startDelay).toAnimation(view, source.revealAnimationParams))
            }
            // The factory layer is added after the tag animations and spans the whole duration
            // with no delay. A source that is not an AntiguaStoryV2 passes an empty original id. A
            // null factory result adds nothing.
            return createTimeline(
                "createAnimation",
                animations = tagAnims.filterNotNull().plus(
                    listOfNotNull(
                        source.createCustomAnimation(
                            AnimFactoryFullParams(
                                originalStoryId = (source as? AntiguaStoryV2)?.originalId ?: "",
                                tagsResolver = tagResolver,
                                mediaAnimationsPool = mediaAnimationPool,
                                animationDuration = time,
                                delay = 0,
                                revealAnimationParams = source.revealAnimationParams
                            ), source.fullAnimationConfig
                        )
                    )
                ),
                extras = emptyList()
            )
        }

        fun createCustomConfigOrDefault(
            source: StoryAnimationSource,
            time: Long,
            tagResolver: Story.TagsResolver,
            originalStoryId: String
        ): FullAnimationConfig {
            // Asks the story's factory for its default config. If there is no factory, or it
            // returns null, an empty config with no configs or extras is returned, so callers
            // never get null.
            return source.createCustomAnimationConfig(
                AnimFactoryParams(
                    originalStoryId = originalStoryId,
                    tagsResolver = tagResolver,
                    animationDuration = time,
                    delay = 0,
                )
            ) ?: FullAnimationConfig(emptyList(), emptyList())
        }

        fun collectTextRevealConfigs(source: StoryAnimationSource, time: Long, tagResolver: Story.TagsResolver): List<TagAnimationConfig> {
            // Builds the editor rows for tag reveals with the same rules as buildAnimation:
            // TextHolder views are skipped, and a full-time reveal only gets a row if it starts
            // before the total time ends.
            val tagAnims = source.tagFullTimeAnimations.toList().mapNotNull { (tag, anim) ->
                // a text's row comes from the reveal its scene lists for it (SceneView.textEntries)
                tagResolver.findView(tag)?.takeIf { it !is TextHolder }?.let { view ->
                    val delay: Long = time - anim.animationDelay
                    // ElementMode.TEXT is added for any TextView; every other view gets an empty
                    // mode set.
                    val mode = setOfNotNull(if (view is TextView) ElementMode.TEXT else null)
                    // With time 10000, a reveal at animationDelay 12000 gives delay -2000, so it
                    // gets no row.
                    if (delay > 0) TagAnimationFullConfig(tag, anim, mode) else null
                }
            }
            val stickerTagAnims = source.tagAnimations.toList().mapNotNull { (tag, revAnim) ->
                tagResolver.findView(tag)?.takeIf { it !is TextHolder }?.let { view ->
                    val mode = setOfNotNull(if (view is TextView) ElementMode.TEXT else null)
                    // The simple config carries the story sticker whose id equals the view's tag,
                    // or null when no sticker matches.
                    TagAnimationSimpleConfig(tag, revAnim, mode, source.stickers?.find { it.id == view.tag })
                }
            }
            // Plain tag rows come before full-time rows in the result.
            return stickerTagAnims + tagAnims
        }

        fun createCustomAnimationFromFactory(
            source: StoryAnimationSource,
            animFactoryParams: AnimFactoryFullParams,
            config: FullAnimationConfig?
        ): AnimationController? {
            val factory = StoryFactory.resolve(source)
            // Returns null when StoryFactory resolves no factory for this story or the factory has
            // no createCustomAnimationFun. The config is passed on as given, null included.
            return factory?.createCustomAnimationFun?.createWithExtras(animFactoryParams, config)
        }

        fun createCustomAnimationConfigFromFactory(
            source: StoryAnimationSource,
            animFactoryParams: AnimFactoryParams
        ): FullAnimationConfig? {
            // Returns null under the same conditions as createCustomAnimationFromFactory.
            return StoryFactory.resolve(source)?.createCustomAnimationFun
                ?.createDefaultConfig(animFactoryParams)
        }

        fun createLayeredTimelineConfig(
            source: StoryAnimationSource,
            tagResolver: Story.TagsResolver
        ): FullAnimationConfig {
            // When the story has no duration, 10000 ms is used. The call goes through
            // createAnimationLayeredTimelineConfig, which routes to createCustomConfigOrDefault,
            // so overriding that method changes this result too.
            val animDuration = source.duration ?: 10000L
            return source.createAnimationLayeredTimelineConfig(
                animDuration,
                tagResolver,
                (source as? AntiguaStoryV2)?.originalId ?: "",
            )
        }

        fun collectStickerConfigs(
            source: StoryAnimationSource,
            tagResolver: Story.TagsResolver,
            extStickers: List<StorySticker>
        ): List<StickerAnimationConfig> {
            // Story stickers come first and win when ids clash. Own stickers [a, b] with external
            // stickers [b, c] give [a, b, c], where b is the story's own.
            val stickers = source.stickers.orEmpty() + extStickers.filterNot { extSticker ->
                source.stickers.orEmpty().any { extSticker.id == it.id }
            }
            return stickers.map { sticker ->
                val view = tagResolver.findView(sticker.id)
                val mode = setOfNotNull(if (view is TextView) ElementMode.TEXT else null)
                val revealAnim = sticker.revealAnim
                // For a DoNothingImage placeholder on a CustomImageView, a predefined sticker
                // config is looked up both by tag and by id. The id result wins, then the tag
                // result; if both give nothing, the sticker's own image is kept. A null tag or id
                // is looked up as an empty string.
                val byTag = sticker.takeIf {
                    it.image is DoNothingImage && view is CustomImageView
                }?.let {
                    AppGlobals.stickerProvider.loadConfig(
                        (view as CustomImageView).predefinedStickerTag ?: ""
                    )
                }
                val byId = sticker.takeIf { it.image is DoNothingImage && view is CustomImageView }
                    ?.let {
                        AppGlobals.stickerProvider.loadConfigById(
                            (view as CustomImageView).predefinedStickerId ?: ""
                        )
                    }
                listOfNotNull(sticker.id to revealAnim)
                // The config holds a copy of the sticker with only its image replaced.
                StickerAnimationConfig(
                    sticker.id,
                    sticker.copy(
                        image = (byId ?: byTag)?.image ?: sticker.image,
                    ),
                    revealAnim,
                    mode
                )
            }
        }

        fun collectStickerRevealAnimations(
            source: StoryAnimationSource,
            tagResolver: Story.TagsResolver
        ): List<AnimationController> {
            // Each sticker adds up to three controllers, in the order reveal, Lottie, loop. Any
            // that are null are dropped after flattening.
            return source.stickers.orEmpty().flatMap { sticker ->
                val view = tagResolver.findView(sticker.id)

                // A reveal equal to the NONE transition's animation counts as no reveal, which
                // also makes an AFTER_REVEAL loop start from 0.
                val revealAnim = sticker.revealAnim?.takeUnless { it == TransitionKind.NONE.animation }?.let {
                    it.toStickerAnimation(view, source.revealAnimationParams)
                }

                // ABSOLUTE counts from 0; AFTER_REVEAL counts from the reveal controller's
                // currentTime plus its duration. Example: currentTime 300, duration 700 and
                // startDelay 100 give a start of 1100. The value is null when the sticker has no
                // loop, and the copy below then uses 0.
                val loopStartTime = sticker.loopAnim?.let { loopAnim ->
                    val time = when(loopAnim.startMode) {
                        RevealMode.ABSOLUTE -> 0L
                        RevealMode.AFTER_REVEAL -> revealAnim?.let { it.currentTime + it.duration }
                            ?: 0L
                    }
                    time + loopAnim.startDelay
                }

                val looped = sticker.loopAnim?.anim?.let { anim ->
                    anim.copy(
                        animationDelay = loopStartTime ?: 0,
                    ).toStickerAnimation(view, source.revealAnimationParams)
                }

                // Only a LottieAnimationView gets a progress animator, and that animator is kept
                // only when ArrayUtils.isAnimatedImage accepts the sticker's image.
                val lottie = (view as? LottieAnimationView)?.let {
                    // A repeat count of zero or less falls back to 1050 repeats.
                    val repeatsCount = sticker.lottieAnimationRepeats
                        .takeIf { it > 0 }
                        ?: 1050
                    val startDelay = sticker.lottieAnimationDelay
                    val hideAfter = sticker.lottieHideAfter

                    // Progress runs from 0 to repeatsCount over repeatsCount composition lengths.
                    // A 2000 ms composition with 3 repeats animates from 0 to 3 over 6000 ms,
                    // starting after lottieAnimationDelay.
                    val duration = repeatsCount * it.duration
                    val id = "${it.tag} - lottie []"
                    // When lottieHideAfter is set, a visibility region sets the view to GONE at
                    // startDelay plus one composition length. Otherwise takeIf gives null and
                    // listOfNotNull drops that region. The progress region spans from startDelay
                    // to startDelay plus duration, the same window as the animator.
                    FloatAnimator(
                        from = 0f,
                        to = repeatsCount.toFloat(),
                        interpolator = LinearInterpolator(),
                        duration = duration,
                        delay = startDelay,
                        tag = id,
                        regions = listOfNotNull(
                            AutomationRegionEntity(
                                createAutomationPack(
                                    AnimatedProperty.VisibilityProperty(it),
                                    listOf(
                                        AutomationEvent(
                                            it.duration + startDelay,
                                            tag = "${it.tag} LOTTIE -> VISIBILITY",
                                            value = View.GONE,
                                        )
                                    ),
                                    initialValue = null,
                                )
                            ).takeIf { hideAfter },
                            AutomationRegionEntity(
                                createAutomationPack(
                                    AnimatedProperty.LottieProgressProperty(it),
                                    listOf(
                                        FloatAutomationTrackRegion(
                                            0f,
                                            repeatsCount.toFloat(),
                                            LinearInterpolator(),
                                            1.0f,
                                            id,
                                            startDelay,
                                            startDelay + duration,
                                        )
                                    ),
                                    null,
                                    0f,
                                )
                            ),
                        ),
                        onStart = LottieStartLogger,
                        onEnd = LottieEndLogger,
                        func = LottieProgressUpdater(it),
                    )
                }

                listOf(revealAnim).plus(lottie.takeIf { ArrayUtils.isAnimatedImage(sticker.image) }).plus(looped)
            }.filterNotNull()
        }

        fun collectStickerRevealViews(
            source: StoryAnimationSource,
            tagResolver: Story.TagsResolver
        ): List<Pair<View, RevealAnimation>> {
            // Pairs each sticker's view with its reveal. A sticker is left out if it has no view,
            // no reveal, or the NONE transition's reveal. findRevealRange uses these pairs as its
            // last fallback.
            return source.stickers.orEmpty().mapNotNull { sticker ->
                val view = tagResolver.findView(sticker.id)

                val anim = sticker.revealAnim?.takeUnless { it == TransitionKind.NONE.animation }

                view?.let {anim?.let { view to it}}
            }
        }

        fun inflateLayout(source: StoryAnimationSource, parent: ViewGroup): View {
            // inflate with a root attaches the layout to parent and returns parent itself, not the
            // layout's top view.
            val view = LayoutInflater.from(parent.context).inflate(source.layout, parent)
            // Handler() binds to the calling thread's looper, so the layout request runs after the
            // current message is handled. The calling thread must have a looper.
            Handler().post { view.requestLayout() }
            return view
        }

        fun toEasing(source: StoryAnimationSource, translation: Int): EasingType {
            // Any value other than 0, 1 or 2, negative values included, gives LIN.
            return when (translation) {
                0 -> EasingType.DEC
                1 -> EasingType.ACC_DEC
                2 -> EasingType.ACC
                else -> EasingType.LIN
            }
        }

        /**
         * Copies the text of the TITLE and TEXT views into the story. If a tag's view is missing
         * or is not a TextView, that field keeps its value.
         */
        fun readTitleAndTextFromViews(source: StoryAnimationSource, tagResolver: Story.TagsResolver) {
            (tagResolver.findView("TITLE") as? TextView)?.let {
                source.title = it.text.toString()
            }
            (tagResolver.findView("TEXT") as? TextView)?.let {
                source.text = it.text.toString()
            }
        }

        fun getGlobalDuration(source: StoryAnimationSource): Long? {
            // Null when the story has no global props.
            return source.globalProps?.animationDuration
        }

        fun findRevealRange(
            source: StoryAnimationSource,
            tag: String,
            tagResolver: Story.TagsResolver
        ): Pair<Long, Long>? {
            // Looks up a tag's reveal as a (start, end) pair in three places, in order: the base
            // configs of getFullAnimConfig, then the extras with an ExtReveal parameter, then the
            // sticker overlay reveals. Returns null when none matches.
            val fullConfig = source.getFullAnimConfig(tagResolver)
            val baseConfig = fullConfig.configs.find { it.bindInfo == BindingInfo.Tag(tag) }
            if (baseConfig == null) {
                val extraConfig = fullConfig.extras.find { it.bindingInfo == BindingInfo.Tag(tag) }
                val fromExtra = extraConfig?.parameter?.let { param ->
                    when (param) {
                        is ExtReveal -> {
                            val reveal = param.reveal
                            // An ExtReveal with animationDelay 500 and animationDuration 1000
                            // gives (500, 1500). Other extra parameter types give null and fall
                            // through to the overlays.
                            reveal.animationDelay to reveal.animationDelay + reveal.animationDuration
                        }
                        else -> null
                    }
                }
                if (fromExtra != null) return fromExtra

                // Overlays are matched by comparing the view's tag object with the tag string.
                val fromOverlay = source.createOverlayReveals(tagResolver)
                    .find { it.first.tag == tag }
                    ?.second
                    ?.let { reveal ->
                        reveal.animationDelay to reveal.animationDelay + reveal.animationDuration
                    }
                return fromOverlay
            }

            // For a base config, the start is the timeline item's startValue and the end is its
            // first fraction's value, both cut to Long. Without fractions the end equals the
            // start, giving a zero-length range.
            val cfg = baseConfig.toTimeLineItem()
            val startTime = cfg.startValue.toLong()
            val endTime = cfg.fractions.firstOrNull()?.value?.toLong() ?: startTime
            return startTime to endTime
        }

        /**
         * Writes the story's title and text into the TITLE and TEXT views. A missing view, or one
         * that is not a TextView, is skipped.
         */
        fun applyTitleAndTextToViews(source: StoryAnimationSource, tagResolver: Story.TagsResolver) {
            (tagResolver.findView("TITLE") as? TextView)?.let {
                it.text = source.title
            }
            (tagResolver.findView("TEXT") as? TextView)?.let {
                it.text = source.text
            }
        }

        fun applyConfigsToViews(
            source: StoryAnimationSource,
            tagResolver: Story.TagsResolver,
            configs: List<TagAnimationConfig>
        ) {
            configs.forEach { config ->
                when (config) {
                    is TagAnimationFullConfig -> {
                    }
                    is TagAnimationSimpleConfig -> {
                    }

                    is StickerAnimationConfig -> {
                        //handled below
                    }
                }
            }
        }

        fun applyRevealUpdates(
            source: StoryAnimationSource,
            tagResolver: Story.TagsResolver,
            extStickers: List<StorySticker>,
            updates: List<TagAnimationConfig>
        ) {
            // Uses the same merge as collectStickerConfigs. When an external sticker shares an id
            // with a story sticker, only the story's sticker can be updated.
            val stickers = source.stickers.orEmpty() + extStickers.filterNot { extSticker ->
                source.stickers.orEmpty().any { extSticker.id == it.id }
            }
            stickers.forEach {
                // Takes the first StickerAnimationConfig whose tag equals the sticker id and
                // assigns its anim to the sticker's revealAnim, changing the sticker in place.
                // Stickers with no match keep their reveal, and other config kinds are ignored.
                updates.find { update -> (update as? StickerAnimationConfig)?.tag == it.id }
                    ?.let { sticker ->
                        it.revealAnim = sticker.anim
                    }
            }
        }
    }

    /**
     * The factory of the story's layered images; null for a story read back from storage, whose
     * template then gives it (see ArrayUtils.storyFactory).
     */
    val createCustomAnimationFun: BaseAnimationFactory?

    override fun createView(parent: ViewGroup): View = Helpers.inflateLayout(this, parent)

    /**
     * Fills the TITLE and TEXT views from the story; fromView copies them back.
     */
    override fun toView(tagsResolver: Story.TagsResolver) = Helpers.applyTitleAndTextToViews(this, tagsResolver)

    override fun fromView(tagsResolver: Story.TagsResolver) = Helpers.readTitleAndTextFromViews(this, tagsResolver)

    /**
     * The reverse flag arrives in buildAnimation as hideIfNoAnim, so a reversed build leaves out
     * the overlay image reveals.
     */
    override fun createAnimation(duration: Long, tagsResolver: Story.TagsResolver, reverse: Boolean, mediaPool: PlayerCache): AnimationController =
        Helpers.buildAnimation(this, duration, tagsResolver, reverse, mediaPool)

    override fun createOverlayAnimations(tagsResolver: Story.TagsResolver): List<AnimationController> =
        Helpers.collectStickerRevealAnimations(this, tagsResolver)

    /**
     * The external stickers are merged behind the story's own stickers before configs are made.
     */
    override fun createOverlayAnimationConfigs(tagsResolver: Story.TagsResolver, stickers: List<StorySticker>): List<StickerAnimationConfig> =
        Helpers.collectStickerConfigs(this, tagsResolver, stickers)

    /**
     * Writes the reveals edited in the configs back onto the matching sticker objects.
     */
    override fun updateOverlayAnimationConfigs(tagsResolver: Story.TagsResolver, stickers: List<StorySticker>, configs: List<TagAnimationConfig>) =
        Helpers.applyRevealUpdates(this, tagsResolver, stickers, configs)

    override fun createAnimationTagTimelineConfig(duration: Long, tagsResolver: Story.TagsResolver): List<TagAnimationConfig> =
        Helpers.collectTextRevealConfigs(this, duration, tagsResolver)

    override fun updateAnimationTagTimelineConfig(tagsResolver: Story.TagsResolver, configs: List<TagAnimationConfig>) =
        Helpers.applyConfigsToViews(this, tagsResolver, configs)

    fun createCustomAnimationConfig(animFactoryParams: AnimFactoryParams): FullAnimationConfig? {
        return Helpers.createCustomAnimationConfigFromFactory(this, animFactoryParams)
    }

    fun createDefaultAnimationConfig(tagResolver: Story.TagsResolver): FullAnimationConfig {
        // Uses the story's own duration, or 10000 ms, rather than a duration given by the caller.
        return Helpers.createLayeredTimelineConfig(this, tagResolver)
    }

    fun createCustomAnimation(
        animFactoryParams: AnimFactoryFullParams,
        config: FullAnimationConfig?,
    ): AnimationController? {
        return Helpers.createCustomAnimationFromFactory(this, animFactoryParams, config)
    }

    fun getRevealRangeByTag(tag: String, tagResolver: Story.TagsResolver): Pair<Long, Long>? {
        return Helpers.findRevealRange(this, tag, tagResolver)
    }

    /**
     * Loops keyed by view tag. Each loop may start after the end of that tag's reveal.
     */
    val loopAnimations: Map<String, LoopedAnim>
    val defaultAnimationDuration: Long
    val imgReveals: List<RevealAnimation?>
    /**
     * Tag reveals added to the build as given, whatever the total duration. Keys starting with
     * OVERLAY_IMG or OVERLAY_ANIM are dropped from the build when hideIfNoAnim is set.
     */
    val tagAnimations: Map<String, RevealAnimation>
    /**
     * Reveals shifted by the gap between the total duration and their delay. A reveal that would
     * start at or after the end is dropped, and its view's alpha is zeroed.
     */
    val tagFullTimeAnimations: Map<String, RevealAnimation>
    /**
     * Passed to every toAnimation and toStickerAnimation call in Helpers.
     */
    val revealAnimationParams: RevealAnimationParams

    /**
     * Supplies the base configs and extras that findRevealRange searches first.
     */
    fun getFullAnimConfig(tagResolver: Story.TagsResolver): FullAnimationConfig

    fun createOverlayReveals(tagResolver: Story.TagsResolver): List<Pair<View, RevealAnimation>> {
        // Returns pairs of sticker view and reveal. findRevealRange matches these by view tag.
        return Helpers.collectStickerRevealViews(this, tagResolver)
    }

    override fun createAnimationLayeredTimelineConfig(
        time:Long,
        tagResolver: Story.TagsResolver,
        originalStoryId: String,
    ): FullAnimationConfig {
        // Returns the factory's default config, or an empty one. createLayeredTimelineConfig
        // reaches this with the story's duration.
        return Helpers.createCustomConfigOrDefault(this, time, tagResolver, originalStoryId)
    }

}
