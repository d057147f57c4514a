/*
 * Reports a full-screen ad's lifecycle onto an RxJava emitter of load states. Showing emits
 * SHOWING, and a failed show ends the stream with an error. A dismissal emits CANCELLED and
 * completes, unless the shared boolean ref passed in has been set outside this class.
 */
package app.callbacks

import app.logging.Log2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

class AdShowListener(private val state: ObservableEmitter<AdLoadState>, private val handled: Ref.BooleanRef) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log2.d("ADSMAN: Ad was dismissed.")

        // A dismissal without the flag set counts as a cancelled ad.
        if (!state.isDisposed && !handled.element) {
            state.onNext(AdLoadState.CANCELLED)
            state.onComplete()
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        Log2.d("ADSMAN: Ad failed to show.")
        // The error carries no message; the ad error is only logged.
        state.onError(IllegalStateException())
    }

    override fun onAdShowedFullScreenContent() {
        Log2.d("ADSMAN: Ad was shown.")
        state.onNext(AdLoadState.SHOWING)
    }
}
