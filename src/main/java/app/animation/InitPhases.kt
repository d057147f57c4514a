package app.animation

import app.animation4.InitialReveal
import com.obnotra.storymaker.data.animatiofactories.AnimPhase
import com.obnotra.storymaker.data.animatiofactories.PickableReveal
import com.obnotra.storymaker.data.animatiofactories.SwipeAnimInit
import com.obnotra.storymaker.data.animatiofactories.TapeAnimInit

/** The first phase of a swipe or tape animation with [reveal] picked for its entry. */
fun PickableReveal.toInitPhase(reveal: InitialReveal): AnimPhase = when (this) {
    is SwipeAnimInit -> copy(reveal = reveal)
    is TapeAnimInit -> copy(reveal = reveal)
    else -> this as AnimPhase
}
