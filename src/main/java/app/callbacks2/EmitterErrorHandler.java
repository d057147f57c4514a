package app.callbacks2;

/**
 * On any error, a() is called on the emitter. The throwable itself is not passed on.
 */
public final class EmitterErrorHandler implements n9.d_2 {
    public final k9.b_2 emitter;

    @Override
    public final void c(Object t) {
        k9.b_2 emitter = this.emitter;
        Throwable error = (Throwable) t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emitter, "$emitter");
        ((s9.b_2.a_2) emitter).a();
    }

    public EmitterErrorHandler(k9.b_2 emitter) {
        this.emitter = emitter;
    }
}
