/*
 * Lists the nine move directions a user can pick: none plus eight compass steps. Each carries a
 * MoveDirection, an icon and the rotation that turns that icon to face the direction.
 */
package app.callbacks2

import androidx.annotation.DrawableRes
import com.obnotra.storymaker.R
import com.obnotra.storymaker.data.MoveDirection

/**
 * Every entry except NO uses the same right-pointing arrow, so rotation alone sets where it
 * points. Because negative y points up on screen, UP rotates -90 and LEFT_UP rotates 225.
 */
enum class MoveDirection2(val moveDirection: MoveDirection, @DrawableRes val iconRes: Int, val rotation: Float) {
    NO(MoveDirection(), R.drawable.ic_baseline_radio_button_checked_24, 0f),
    LEFT(MoveDirection(-0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, 180f),
    LEFT_UP(MoveDirection(-0.1f, -0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, 225f),
    UP(MoveDirection(0f, -0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, -90f),
    UP_RIGHT(MoveDirection(0.1f, -0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, -45f),
    RIGHT(MoveDirection(0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, 0f),
    RIGHT_DOWN(MoveDirection(0.1f, 0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, 45f),
    DOWN(MoveDirection(0f, 0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, 90f),
    LEFT_DOWN(MoveDirection(-0.1f, 0.1f), R.drawable.cpv_ic_arrow_right_black_24dp, 135f)
}
