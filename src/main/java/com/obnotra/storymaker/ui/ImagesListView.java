/*
 * Keeps a list of image uri strings and shows them through its own adapter as a horizontal row,
 * with a trailing add cell while the count is under maxItems. A drag moves an image only when
 * onMoveItem returns true. The list is then reordered in place, the adapter is told, and the new
 * order goes to both imagesChanges and onImageChanged. setItems replaces the whole list. The
 * selected position and the max counts are only stored, so they show from the next bind, such as
 * the one refreshVisibleItems starts.
 */
package com.obnotra.storymaker.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obnotra.storymaker.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.ImageDeleteClickListener;
import app.callbacks2.ImageItemClickListener;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A horizontal list of the picked images (their uris), each with a delete button, and after them a cell that
 * adds an image while fewer than maxItems are picked. Images can be dragged to another place; the owner's
 * callbacks decide whether a move or a deletion happens.
 */
public class ImagesListView extends RecyclerView {
    /**
     * The uris in display order: adapter position i shows images.get(i), and position
     * images.size() is the add cell when there is one.
     */
    public final List<String> images = new ArrayList<>();
    /**
     * After every accepted move this receives the images list object itself, not a copy.
     */
    public final PublishSubject<List<String>> imagesChanges = PublishSubject.create();
    public final PublishSubject<Boolean> newItemClicks = PublishSubject.create();
    public final PublishSubject<Integer> itemClicks = PublishSubject.create();

    /**
     * The defaults do nothing. The move default returns false, which makes onMove refuse every
     * drag until the owner sets one.
     */
    private Function1<Boolean, Unit> onNewClick = premium -> Unit.INSTANCE;
    private Function1<Integer, Unit> onItemPositionClick = position -> Unit.INSTANCE;
    private Function2<Integer, Integer, Boolean> onMoveItem = (from, to) -> false;
    private Function1<Integer, Boolean> onDeleteItem = position -> false;
    private Function1<List<String>, Unit> onImageChanged = list -> Unit.INSTANCE;
    /**
     * maxItems starts at 0, so until it is set getItemCount gives no add cell. maxFreeItems at 0
     * puts the crown on any add cell.
     */
    private int maxItems;
    private int maxFreeItems;
    /**
     * -1 matches no adapter position, so no cell is highlighted.
     */
    private int selectedItem = -1;

    public ImagesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new ImageAdapter());
        // Only START and END drags are enabled and the swipe flags are 0, so swiping is off and
        // onSwiped has nothing to do.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.START | ItemTouchHelper.END, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int fromIndex = from.getAdapterPosition();
                int toIndex = to.getAdapterPosition();
                // Refuses a drag from or onto the add cell, whose index equals images.size(), and
                // any drag the owner's onMoveItem rejects. With 3 images, dragging image 0 onto
                // position 3 is refused.
                if (fromIndex >= images.size() || toIndex >= images.size() || !onMoveItem.invoke(fromIndex, toIndex)) {
                    return false;
                }
                // remove then add shifts the items in between: moving 0 to 2 on [a, b, c] gives
                // [b, c, a].
                images.add(toIndex, images.remove(fromIndex));
                getAdapter().notifyItemMoved(fromIndex, toIndex);
                // Published only after the list and the adapter agree, so listeners see the new
                // order.
                imagesChanges.onNext(images);
                onImageChanged.invoke(images);
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    /**
     * Copies the entries into the view's own list, so later changes to items don't reach it.
     * Nothing is published to imagesChanges here.
     */
    public void setItems(List<String> items) {
        images.clear();
        images.addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Only stores the position; the highlight moves at the next bind.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public int getMaxFreeItems() {
        return maxFreeItems;
    }

    public void setMaxFreeItems(int maxFreeItems) {
        this.maxFreeItems = maxFreeItems;
    }

    public Function1<Boolean, Unit> getOnNewClick() {
        return onNewClick;
    }

    public void setOnNewClick(Function1<Boolean, Unit> onNewClick) {
        this.onNewClick = onNewClick;
    }

    public Function1<Integer, Unit> getOnItemPositionClick() {
        return onItemPositionClick;
    }

    public void setOnItemPositionClick(Function1<Integer, Unit> onItemPositionClick) {
        this.onItemPositionClick = onItemPositionClick;
    }

    public void setOnMoveItem(Function2<Integer, Integer, Boolean> onMoveItem) {
        this.onMoveItem = onMoveItem;
    }

    public Function1<Integer, Boolean> getOnDeleteItem() {
        return onDeleteItem;
    }

    public void setOnDeleteItem(Function1<Integer, Boolean> onDeleteItem) {
        this.onDeleteItem = onDeleteItem;
    }

    public Function1<List<String>, Unit> getOnImageChanged() {
        return onImageChanged;
    }

    public static class ImageViewHolder extends ViewHolder {
        public final ImageView image;
        public final View addItem;
        public final View crown;
        public final View delete;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            addItem = itemView.findViewById(R.id.add_item_view);
            crown = itemView.findViewById(R.id.crown);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    public class ImageAdapter extends Adapter<ImageViewHolder> {
        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rcl_item_image, parent, false));
            // Listeners are set once per holder, not per bind, so they get the holder, whose
            // position changes as cells are reused and moved, rather than a fixed index.
            holder.itemView.setOnClickListener(new ImageItemClickListener(holder, ImagesListView.this, this));
            holder.delete.setOnClickListener(new ImageDeleteClickListener(holder, ImagesListView.this, this));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // Positions past the last image are the add cell. With 2 images and maxFreeItems 2,
            // the add cell at position 2 gets the crown; with maxFreeItems 3 it doesn't.
            boolean isImage = position < images.size();
            holder.addItem.setVisibility(isImage ? GONE : VISIBLE);
            holder.delete.setVisibility(isImage ? VISIBLE : GONE);
            // adding past the free count needs premium
            holder.crown.setVisibility(!isImage && position >= maxFreeItems ? VISIBLE : GONE);
            // 0 removes the background, so a reused cell loses an earlier highlight.
            holder.itemView.setBackgroundResource(position == selectedItem ? R.drawable.bg_list_item : 0);
            if (isImage) {
                Glide.with(holder.image).load(Uri.parse(images.get(position))).into(holder.image);
            } else {
                // Clears any earlier load on a reused holder, so an old image doesn't show in the
                // add cell.
                Glide.with(holder.image).clear(holder.image);
            }
        }

        /** The images and, while fewer than maxItems are picked, the cell that adds one. */
        @Override
        public int getItemCount() {
            // With maxItems 5, 4 images give 5 cells, and 5 images give 5 cells with no add cell.
            return images.size() + (images.size() < maxItems ? 1 : 0);
        }

        public void refreshVisibleItems() {
            // Rebinds every cell. This is how the selection and the counts set through the setters
            // reach the screen.
            notifyItemRangeChanged(0, getItemCount());
        }

        /** Keeps the selection on an image after the list shrank, then redraws. */
        public void refreshSelection() {
            // With 3 images and selectedItem 4 this gives 2. With no images it gives -1, which
            // highlights nothing. A smaller selection stays as it is.
            selectedItem = Math.min(selectedItem, images.size() - 1);
            refreshVisibleItems();
        }
    }
}
