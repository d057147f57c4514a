package app.animation

import android.content.Context
import app.animation2.AppUtils
import app.animation2.showAlvoFenDialog
import app.animation4.InitialReveal
import app.reveal.PromptController

/**
 * The picker of how an image row's animation comes in: the reveal of its frame, chosen like any
 * element's reveal; the rest of [current] is kept.
 */
fun showInitRevealDialog(context: Context, current: InitialReveal?, duration: Long, billingDelegate: PromptController,
                         onPicked: (InitialReveal) -> Unit) =
    AppUtils.showAlvoFenDialog(context, current?.frameReveal, duration, billingDelegate, { reveal ->
        onPicked(current?.copy(frameReveal = reveal) ?: InitialReveal(reveal))
    })
