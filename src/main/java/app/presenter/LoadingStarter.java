/*
 * Turns the presenter's loading indicator on; its view must be a ResultView or the cast fails.
 */
package app.presenter;

public final class LoadingStarter implements Runnable {
    public final Presenter presenter;

    public LoadingStarter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((ResultView) this.presenter.view).setLoading(true);
    }
}
