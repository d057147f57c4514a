/*
 * Error consumer that completes the captured Completable emitter instead of failing it, so the
 * throwable passed in is dropped and downstream sees normal completion.
 */
package app.callbacks2;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

public final class EmitterErrorHandler implements Consumer {
    public final CompletableEmitter emitter;

    @Override
    public final void accept(Object t) {
        CompletableEmitter emitter = this.emitter;
        Throwable error = (Throwable) t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
        emitter.onComplete();
    }

    public EmitterErrorHandler(CompletableEmitter emitter) {
        this.emitter = emitter;
    }
}
