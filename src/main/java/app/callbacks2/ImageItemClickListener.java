/*
 * Routes a tap on an image row either to selecting an existing image or to a new-item request,
 * then rebinds the visible rows.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.ImagesListView;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImagesListView.ImageViewHolder holder;
    public final ImagesListView imagesListView;
    public final ImagesListView.ImageAdapter adapter;

    public ImageItemClickListener(ImagesListView.ImageViewHolder holder, ImagesListView imagesListView, ImagesListView.ImageAdapter adapter) {
        this.holder = holder;
        this.imagesListView = imagesListView;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int it = this.holder.getAdapterPosition();
        // Positions past the last image, such as 3 with 3 images, and -1 count as new-item clicks.
        // The flag sent says whether the position has reached getMaxFreeItems: with a limit of 3,
        // index 3 sends true and -1 sends false.
        if (it >= this.imagesListView.images.size() || it < 0) {
            this.imagesListView.newItemClicks.onNext(it >= this.imagesListView.getMaxFreeItems());
            this.imagesListView.getOnNewClick().invoke(Boolean.valueOf(it >= this.imagesListView.getMaxFreeItems()));
        } else {
            // The selection is stored before subscribers and callbacks run, so they can read it
            // back.
            this.imagesListView.setSelectedItem(it);
            this.imagesListView.itemClicks.onNext(it);
            this.imagesListView.getOnItemPositionClick().invoke(Integer.valueOf(it));
        }
        this.adapter.refreshVisibleItems();
    }
}
