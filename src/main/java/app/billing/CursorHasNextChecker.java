package app.billing;

import io.reactivex.functions.Consumer;

/**
 * Error consumer of a purchases restore: the error is dropped.
 */
public final class CursorHasNextChecker implements Consumer<Throwable> {

    public static final CursorHasNextChecker INSTANCE = new CursorHasNextChecker();

    @Override
    public void accept(Throwable object) {
        // Errors are ignored
        Throwable t = object;
    }
}
