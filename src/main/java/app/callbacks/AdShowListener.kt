package app.callbacks

import k9.o
import kotlin.jvm.internal.Ref
import logging.Log

/**
 * Maps ad show callbacks onto state; handled marks dismissals that were already resolved.
 */
class AdShowListener(private val state: o<AdState>, private val handled: Ref.BooleanRef) : y5.k_2() {
    override fun a() {
        Log.d("ADSMAN: Ad was dismissed.")

        // A dismissal without the flag set counts as a cancelled ad.
        if (!state.k() && !handled.element) {
            state.c(AdState.CANCELLED)
            // Called only when state is not yet settled, so a cancelled result is not written
            // twice.
            state.a()
        }
    }

    override fun b(error: y5.a_2) {
        Log.d("ADSMAN: Ad failed to show.")
        // A show failure completes the state with an error instead of a value.
        state.b(IllegalStateException())
    }

    override fun c() {
        Log.d("ADSMAN: Ad was shown.")
        state.c(AdState.SHOWING)
    }
}
