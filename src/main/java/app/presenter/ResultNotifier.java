/*
 * Hands a pair of lists to the presenter's ResultView in one call, then either shows the empty
 * state or switches loading off.
 */
package app.presenter;

import java.util.List;

public final class ResultNotifier implements Runnable {
    public final List extraItems;
    public final List items;
    public final PresenterHolder owner;

    public ResultNotifier(PresenterHolder presenterHolder, List items, List extraItems) {
        this.owner = presenterHolder;
        this.items = items;
        this.extraItems = extraItems;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean isEmpty;
        PresenterHolder presenterHolder = this.owner;
        List items = this.items;
        List extraItems = this.extraItems;
        ((ResultView) presenterHolder.presenter.view).showCombined(items, extraItems);
        // Emptiness is judged on extraItems whenever it is non-null; for example, 3 items with an
        // empty extraItems still shows the empty state. Only a null extraItems lets items decide.
        if (extraItems != null) {
            isEmpty = extraItems.isEmpty();
        } else {
            isEmpty = items.isEmpty();
        }
        // Loading is switched off only on the non-empty path.
        if (isEmpty) {
            ((ResultView) presenterHolder.presenter.view).showEmptyState();
            return;
        }
        ((ResultView) presenterHolder.presenter.view).setLoading(false);
    }
}
