/*
 * A Runnable that casts its target to a PresenterHolder and shows its argument, cast to Throwable,
 * as an error on that presenter's ResultView.
 */
package app.presenter;

/**
 * Kind 0 of DispatchTask, which R8 merged in from a library's list presenter: it shows an error
 * on the presenter's view. Nothing creates a PresenterHolder.
 */
public final class DispatchTaskLibraryFragments implements Runnable {
    /**
     * Both fields are untyped, so a value of the wrong type fails with ClassCastException only
     * when run is called.
     */
    public final Object target;
    public final Object argument;

    public DispatchTaskLibraryFragments(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
            // Kind 0: target is a PresenterHolder and argument the Throwable to show.
                ((ResultView) ((PresenterHolder) this.target).presenter.view).showError((Throwable) this.argument);
    }
}
