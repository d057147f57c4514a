/*
 * Actions on views: show one with an enter type, or run a callback.
 */
package app.reveal

import android.view.View

sealed class ViewAction {
    data class Show(val view: View, val type: ShowType = ShowType.TRANSITION_ENTER_1) : ViewAction()
    data class Callback(val action: () -> Unit) : ViewAction()
}

/**
 * How a shown view enters.
 */
enum class ShowType { TRANSITION_ENTER_1 }
