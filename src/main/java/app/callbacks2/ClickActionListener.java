/*
 * Handles a list-item click in one of two ways, picked by the action code. Code 0 resolves the
 * clicked background row to a BackgroundInfo in the BackgroundsListView, stores it as the
 * selection, and publishes it wrapped in Optional on the view's changes subject. It then rebinds
 * the visible rows. Any other code publishes the clicked NewsInfo, paired with the holder's
 * more-info TextView, on the news adapter's clicks subject.
 */
package app.callbacks2;

import android.view.View;
import android.widget.TextView;

import app.animation4.BackgroundInfo;
import app.animation4.NewsInfo;
import app.reveal.Optional;

import com.obnotra.storymaker.ui.BackgroundsListView;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;

/**
 * Click listener for a background item (action 0) or a news item (any other action).
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    /**
     * What first, second and third hold depends on action: for 0 they are the view holder, the
     * BackgroundsListView and its adapter; otherwise they are the news adapter, the news item and
     * its holder.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ClickActionListener(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BackgroundsListView.ViewHolder backgroundHolder = (BackgroundsListView.ViewHolder) this.first;
                BackgroundsListView.BackgroundAdapter backgroundAdapter = (BackgroundsListView.BackgroundAdapter) this.third;
                int adapterPosition = backgroundHolder.getAdapterPosition();
                // A position outside the item list, such as 5 with 5 items or the -1 an unbound
                // holder reports, clears the selection and publishes an empty Optional instead of
                // indexing past the list.
                if (adapterPosition >= ((BackgroundsListView) this.second).getItems().size() || adapterPosition < 0) {
                    ((BackgroundsListView) this.second).setSelectedItem(null);
                    ((BackgroundsListView) this.second).getChanges().onNext(new Optional<>(null));
                } else {
                    ((BackgroundsListView) this.second).setSelectedItem((BackgroundInfo) ((BackgroundsListView) this.second).getItems().get(adapterPosition));
                    ((BackgroundsListView) this.second).getChanges().onNext(new Optional<>(((BackgroundsListView) this.second).getSelectedItem()));
                }
                // Runs after both branches, so visible rows are rebound whether the selection was
                // set or cleared.
                backgroundAdapter.refreshVisibleItems();
                return;
            default:
                NewsAdapter newsAdapter = (NewsAdapter) this.first;
                NewsInfo newsInfo = (NewsInfo) this.second;
                NewsAdapter.NewsViewHolder holder = (NewsAdapter.NewsViewHolder) this.third;
                PublishSubject clicks = newsAdapter.getClicks();
                TextView moreInfo = holder.getMoreInfo();
                // Subscribers get the holder's TextView together with the item, not just the data.
                clicks.onNext(new Pair<>(newsInfo, moreInfo));
                return;
        }
    }
}
