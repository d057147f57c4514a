/*
 * State listener that carries a presenter, which tasks such as ResultNotifier reach through it.
 */
package app.presenter;

import app.state.StateListener;

public class PresenterHolder implements StateListener {
    public final Presenter presenter;

    public PresenterHolder(Presenter presenter) {
        this.presenter = presenter;
    }
}
