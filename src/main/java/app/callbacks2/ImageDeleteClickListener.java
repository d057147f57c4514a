/*
 * Deletes the tapped image through the list view's onDeleteItem callback. Only when that callback
 * returns true does it re-publish the image list to the imagesChanges subject and the
 * onImageChanged callback.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.ImagesListView;

public final class ImageDeleteClickListener implements View.OnClickListener {
    public final ImagesListView.ImageViewHolder holder;
    public final ImagesListView imagesListView;
    public final ImagesListView.ImageAdapter adapter;

    public ImageDeleteClickListener(ImagesListView.ImageViewHolder holder, ImagesListView imagesListView, ImagesListView.ImageAdapter adapter) {
        this.holder = holder;
        this.imagesListView = imagesListView;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A negative position means the holder is no longer bound to a row; nothing is deleted,
        // and the adapter is fully rebound instead.
        int it = this.holder.getAdapterPosition();
        if (it >= 0) {
            // The callback does the removal; a false result leaves listeners unnotified and the
            // adapter untouched.
            if (((Boolean) this.imagesListView.getOnDeleteItem().invoke(Integer.valueOf(it))).booleanValue()) {
                this.imagesListView.imagesChanges.onNext(this.imagesListView.images);
                this.imagesListView.getOnImageChanged().invoke(this.imagesListView.images);
                return;
            }
            return;
        }
        this.adapter.notifyDataSetChanged();
    }
}
