/*
 * Runs the wrapped runnable only while the presenter still has a view, dropping work that arrives
 * after it is gone.
 */
package app.presenter;

public final class RunIfReadyTask implements Runnable {
    public final Presenter presenter;
    public final Runnable onReady;

    public RunIfReadyTask(Presenter presenter, Runnable runnable) {
        this.presenter = presenter;
        this.onReady = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean hasView;
        Presenter presenter = this.presenter;
        Runnable runnable = this.onReady;
        // The view is read when run executes, not at construction, so a view cleared after posting
        // skips onReady.
        hasView = presenter.view != null;
        if (hasView) {
            runnable.run();
        }
    }
}
