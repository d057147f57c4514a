/*
 * A Runnable that passes a stored PendingCall's key and args to its callback.
 */
package app.ui.tasks;

/**
 * Kind 0 of LayoutTask, which R8 merged in from Room's query interceptor: it replays a
 * PendingCall to the query callback. Nothing creates a PendingCall.
 */
public final class LayoutTaskLibraryFragments implements Runnable {
    public final Object target;

    public LayoutTaskLibraryFragments(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
      // target is cast only when run, and anything other than a PendingCall then throws
      // ClassCastException.
      PendingCall call = (PendingCall)target;
      call.callback.onEvent(call.key, call.args);
    }
}
