package app.callbacks

import k9.o
import logging.Log

/**
 * Forwards an ad load result into state, wrapping the loaded ad or a failure.
 */
class AdLoadListener(private val state: o<AdLoadResult>) : m6.b_2() {
    override fun b(ad: Any?) {
        ad as m6.a_2?
        Log.d("ADSMAN: Ad was loaded")
        state.c(PreviewHelper.Loaded(ad))
    }

    /**
     * A load error is logged and reported as a failed result.
     */
    override fun a(error: y5.l_2) {
        Log.d("ADSMAN: ${error.b}")
        state.c(PreviewHelper.Failed())
    }
}
