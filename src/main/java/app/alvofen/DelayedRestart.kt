/*
 * The end action of a preview; it reruns the holder's preview 1000 ms later through the holder's
 * handler.
 */
package app.alvofen

internal class DelayedRestart(private val holder: AnimPreviewAdapter.AnimViewHolder, private val adapter: AnimPreviewAdapter) : Function0<Unit> {
    override fun invoke() {
        holder.handler.postDelayed({ adapter.startRevealAnimation(holder) }, 1000);
    }
}
