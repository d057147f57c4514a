/*
 * Supplies the encoding service as the Context whenever an exporter invokes this handler.
 */
package app.encoder

import android.content.Context

/** Hands an exporter the context of the service that runs it. */
typealias ActionHandler = () -> Context

class ServiceContextProvider(private val service: EncodingService) : ActionHandler {
    override fun invoke(): Context = service
}
