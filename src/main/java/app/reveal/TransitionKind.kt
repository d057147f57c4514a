/*
 * Holds one fixed RevealAnimation per transition name, created once with the enum, together with
 * the element feature it needs. byName turns a stored or layout-given name back into a constant.
 * The many accessors below all return that same instance, not a copy, each under the name one
 * catalogue calls it by, so every caller shares it.
 */
package app.reveal

/**
 * The named reveal transitions a story element can take. Each stands for one RevealAnimation;
 * elementMode names the element feature the transition needs (TEXT for text-only transitions,
 * XCLIP for clipped views, OUT for hiding ones), null when any element can take it.
 * Offsets are fractions of the view's size.
 */
enum class TransitionKind(val animation: RevealAnimation, val elementMode: ElementMode? = null) {
    NONE(RevealAnimation(fromAlpha = 1f, isNone = true)),
    /**
     * Starts at half size on both axes.
     */
    ZOOM_IN(RevealAnimation(fromScaleX = 0.5f, fromScaleY = 0.5f)),
    ALPHA(RevealAnimation()),
    /**
     * Starts at 1.5 times its size; ZOOM_OUT_WIDTH below does this on x only, so the view starts
     * stretched sideways.
     */
    ZOOM_OUT(RevealAnimation(fromScaleX = 1.5f, fromScaleY = 1.5f)),
    /**
     * Starts a whole view width away along x, -1 here and 1 for FROM_RIGHT; FROM_TOP and
     * FROM_BOTTOM do the same along y with the height.
     */
    FROM_LEFT(RevealAnimation(fromOffsetX = -1f)),
    FROM_RIGHT(RevealAnimation(fromOffsetX = 1f)),
    FROM_TOP(RevealAnimation(fromOffsetY = -1f)),
    FROM_BOTTOM(RevealAnimation(fromOffsetY = 1f)),
    /**
     * Starts opaque, and the clip of CircularParams does the reveal, so it needs a view that can
     * be clipped.
     */
    CIRCULAR(RevealAnimation(fromAlpha = 1f, circular = CircularParams()), ElementMode.XCLIP),
    SHOW(RevealAnimation(fromAlpha = 1f, showOnStart = true)),
    TYPING(RevealAnimation(fromAlpha = 1f, typingParams = TypeInRevealParams(markerCharacter = "|", keepSize = false)), ElementMode.TEXT),
    /**
     * An empty split string makes createTypingAnimator split the text into single characters, and
     * randomReveal shuffles their indices.
     */
    BY_LETTER_KEEP_SIZE_RANDOM(
        RevealAnimation(fromAlpha = 1f, typingParams = TypeInRevealParams(splitCharacter = "", randomReveal = true)),
        ElementMode.TEXT
    ),
    FROM_TOP_ZOOM(RevealAnimation(fromOffsetY = -1f, fromScaleX = 0.5f, fromScaleY = 0.5f)),
    FROM_BOTTOM_ZOOM(RevealAnimation(fromOffsetY = 1f, fromScaleX = 0.5f, fromScaleY = 0.5f)),
    /**
     * The one hiding kind: it goes from opaque to transparent and is then hidden at the end.
     */
    ALPHA_OUT(RevealAnimation(fromAlpha = 1f, toAlpha = 0f, hideOnEnd = true), ElementMode.OUT),
    ZOOM_OUT_WIDTH(RevealAnimation(fromScaleX = 1.5f)),
    /**
     * Splits on newlines, so each line is one segment; BY_WORD_KEEP_SIZE below splits on spaces.
     */
    BY_LINE_KEEP_SIZE(RevealAnimation(fromAlpha = 1f, typingParams = TypeInRevealParams(splitCharacter = "\n")), ElementMode.TEXT),
    BY_WORD_KEEP_SIZE(RevealAnimation(fromAlpha = 1f, typingParams = TypeInRevealParams(splitCharacter = " ")), ElementMode.TEXT),
    /**
     * Only the duration differs from ALPHA: it is 300 instead of the RevealAnimation default.
     */
    ALPHA_SHORT_DEFAULT(RevealAnimation(animationDuration = 300)),
    BY_LINE(RevealAnimation(fromAlpha = 1f, typingParams = TypeInRevealParams(splitCharacter = "\n", keepSize = false)), ElementMode.TEXT);

    /**
     * byName compares against the exact, case-sensitive constant name and scans all values on each
     * call: "ZOOM_IN" gives ZOOM_IN, while "zoom_in" or null gives null.
     */
    companion object {
        /**
         * The kind with this name, e.g. a myTransitionKind attribute of a layout; null for a null
         * or unknown name.
         */
        @JvmStatic
        fun byName(name: String?): TransitionKind? = values().firstOrNull { it.name == name }
    }

    // The catalogue reaches the reveal under its own names; each leads to [animation].

    /** AntiguaStoryV2's name. */
    val key: RevealAnimation get() = animation

    /** StatusUtil's name (a field, as Java reads it). */
    @JvmField
    val type: RevealAnimation = animation

    /** BeforeAfterStories' name. */
    val reveal: RevealAnimation get() = animation

    /** CatalogStories' name. */
    fun reveal(): RevealAnimation = animation

    /** AvatarStories' names. */
    fun anim(): RevealAnimation = animation

    /**
     * One more name for animation; like the other getters, each call returns the constant's own
     * instance.
     */
    val spec: RevealAnimation get() = animation

    /** AlbumStories' name. */
    fun toAnimationType(): RevealAnimation = animation

    // Forms of MagazineStories, MediumStories, MoodboardStories, PaletteStories, SeptemberStories and the PaletteMove factories

    /** MediumStories' name. */
    val state: RevealAnimation get() = animation

    /** MoodboardStories' name. */
    fun toReveal(): RevealAnimation = animation

    /** PaletteStories' name. */
    fun createAnimation(): RevealAnimation = animation

    /** SeptemberStories' name. */
    fun builder(): RevealAnimation = animation

    /** The PaletteMove factories' name. */
    val animationSpec: RevealAnimation get() = animation

    /** ElementEntries' name (SeptemberStories' entries), read as a field. */
    @JvmField
    val base: RevealAnimation = animation

    // Forms of AntiguaStory, DataAntiguaStory (the older story classes), TwinStories, ValentineStories
    // and StoryCatalog

    /** AntiguaStory's name. */
    val id: RevealAnimation get() = animation

    /** DataAntiguaStory's name. */
    val value: RevealAnimation get() = animation

    /** TwinStories' name. */
    fun asTransition(): RevealAnimation = animation

    /** ValentineStories' name (as AnimationType). */
    val code: RevealAnimation get() = animation

    /** StoryCatalog's name. */
    fun toConfig(): RevealAnimation = animation

    // Forms of FashionStories (toConfig, as StoryCatalog), FilmStories, FrameStories, LoupeStories and MagStories

    /** FilmStories' and MagazineStories' name. */
    fun toEffect(): RevealAnimation = animation

    /** FrameStories' name. */
    fun toTimeRange(): RevealAnimation = animation

    /** LoupeStories' name. */
    fun toAnimation(): RevealAnimation = animation

    /** MagStories' name. */
    fun newAnimation(): RevealAnimation = animation
}
