/*
 * Lists the interpolation choices. Each entry pairs an EasingType, exposed through EasingHolder's
 * easing, with a string resource id for its title.
 */
package app.reveal

import com.obnotra.storymaker.R

/**
 * title is an R.string id, not text, so it has to be resolved through resources before display.
 */
enum class InterpolationType(
    override val easing: EasingType,
    val title: Int,
    disabledInViewMode: Boolean = false
) : EasingHolder {
    LIN(
        EasingType.LIN,
        R.string.int_lin
    ),
    EASY_IN(
        EasingType.EASY_IN,
        R.string.int_easy_in
    ),
    EASY_OUT(
        EasingType.EASY_OUT,
        R.string.int_easy_out
    ),
    EASY_IN_OUT(
        EasingType.EASY_IN_OUT,
        R.string.int_easy_in_out
    ),
    /**
     * Entry names do not always match their EasingType: this one maps to OVERSHOOT, and the
     * BEFORE_AFTER entries map to SPECIAL_ types.
     */
    EASY_OVERSHOOT(
        EasingType.OVERSHOOT,
        R.string.int_overshoot
    ),
    BEFORE_AFTER(
        EasingType.SPECIAL_BEFORE_AFTER,
        R.string.int_before_after
    ),
    BEFORE_AFTER_LONG(
        EasingType.SPECIAL_BEFORE_AFTER_LONG,
        R.string.int_before_after_long
    ),
    BEZIER_SEMISHOOT(
        EasingType.BEZIER_SEMISHOOT,
        R.string.int_besier_semishot
    ),
    BOUNCE(
        EasingType.BOUNCE,
        R.string.int_bounce
    ),
    EASY_OUT_SPECIAL(
        EasingType.EASY_OUT_SPECIAL,
        R.string.int_easy_out_special
    ),
    EASY_IN_OUT_SPECIAL(
        EasingType.EASY_IN_OUT_SPECIAL,
        R.string.int_easy_in_out_special
    );
}
