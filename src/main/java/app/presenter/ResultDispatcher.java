/*
 * Shows a list on the presenter's ResultView only when the parcel state passes the readiness
 * check; otherwise the view gets its no-result state.
 */
package app.presenter;

import app.state.ParcelState;
import app.util.StateChecks;

import java.util.List;
import java.util.Objects;

public final class ResultDispatcher {
    public final Presenter presenter;
    public final ParcelState source;

    public ResultDispatcher(Presenter presenter, ParcelState parcelState) {
        this.presenter = presenter;
        this.source = parcelState;
    }

    public final void dispatch(List list) {
        Presenter presenter = this.presenter;
        ParcelState source = this.source;
        // A null presenter fails here, before its view is touched.
        Objects.requireNonNull(presenter);
        if (StateChecks.isReady(source, true)) {
            ((ResultView) presenter.view).showResult(list);
        } else {
            ((ResultView) presenter.view).showNoResult();
        }
    }
}
