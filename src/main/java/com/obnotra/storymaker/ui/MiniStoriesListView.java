/*
 * Shows a list of Story objects through its own adapter as numbered cells, always followed by a
 * '+' cell. The listener functions are held here and read by click listener objects the adapter
 * creates. The delete listener is made once per holder; the cell click listener is made afresh on
 * each bind and carries that bind's position. setItems and setSelectedItem redraw everything,
 * while setUserHasPremium only stores the flag, so crowns change at the next bind.
 */
package com.obnotra.storymaker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotra.storymaker.R;

import java.util.ArrayList;
import java.util.List;

import app.animation4.Story;
import app.callbacks2.StoryDeleteClickListener;
import app.callbacks2.StoryItemClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The scenes of a multi-scene story as a horizontal row of numbered cells, each with a delete button,
 * followed by a cell that adds a scene. A premium scene is marked while the user has no premium.
 */
public class MiniStoriesListView extends RecyclerView {
    /**
     * The view's own copy of the scenes. getItems returns this live list, so changes made through
     * it show only after a notify.
     */
    private final List<Story> items = new ArrayList<>();
    /**
     * Starts at 0, so the first cell is highlighted until told otherwise.
     */
    private int selectedItem;
    private boolean userHasPremium;
    /**
     * The defaults do nothing until the owner sets a listener.
     */
    private Function1<Integer, Unit> storyClickListener = position -> Unit.INSTANCE;
    private Function0<Unit> storyNewClickListener = () -> Unit.INSTANCE;
    private Function1<Integer, Unit> storyDeleteListener = position -> Unit.INSTANCE;
    private Function1<List<Story>, Unit> changeListener = stories -> Unit.INSTANCE;

    public MiniStoriesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new StoryAdapter());
    }

    public List<Story> getItems() {
        return items;
    }

    /**
     * Copies the entries; the wildcard lets a list of any Story subtype be passed.
     */
    public void setItems(List<? extends Story> stories) {
        items.clear();
        items.addAll(stories);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Unlike ImagesListView's setter, this redraws at once.
     */
    public void setSelectedItem(int position) {
        selectedItem = position;
        getAdapter().notifyDataSetChanged();
    }

    public void setUserHasPremium(boolean hasPremium) {
        userHasPremium = hasPremium;
    }

    public Function1<Integer, Unit> getStoryClickListener() {
        return storyClickListener;
    }

    public void setStoryClickListener(Function1<Integer, Unit> listener) {
        storyClickListener = listener;
    }

    public Function0<Unit> getStoryNewClickListener() {
        return storyNewClickListener;
    }

    public void setStoryNewClickListener(Function0<Unit> listener) {
        storyNewClickListener = listener;
    }

    public Function1<Integer, Unit> getStoryDeleteListener() {
        return storyDeleteListener;
    }

    public void setStoryDeleteListener(Function1<Integer, Unit> listener) {
        storyDeleteListener = listener;
    }

    public Function1<List<Story>, Unit> getChangeListener() {
        return changeListener;
    }

    public void setChangeListener(Function1<List<Story>, Unit> listener) {
        changeListener = listener;
    }

    public static class StoryViewHolder extends ViewHolder {
        public final TextView number;
        public final View crown;
        public final View delete;

        public StoryViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            crown = itemView.findViewById(R.id.crown);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    public class StoryAdapter extends Adapter<StoryViewHolder> {
        @NonNull
        @Override
        public StoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StoryViewHolder holder = new StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rcl_item_story_mini, parent, false));
            holder.delete.setOnClickListener(new StoryDeleteClickListener(holder, MiniStoriesListView.this, this));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull StoryViewHolder holder, int position) {
            boolean isStory = position < items.size();
            // Scenes are numbered from 1: position 0 shows '1'. The extra cell shows '+' and never
            // has a delete button or crown.
            holder.number.setText(isStory ? String.valueOf(position + 1) : "+");
            holder.delete.setVisibility(isStory ? VISIBLE : GONE);
            // The crown needs all three: a real scene, a premium scene, and a user without
            // premium.
            holder.crown.setVisibility(isStory && items.get(position).isPremium() && !userHasPremium ? VISIBLE : GONE);
            holder.itemView.setBackgroundResource(position == selectedItem ? R.drawable.bg_list_item : 0);
            // Every bind gets a new listener holding that position. The '+' cell gets one too,
            // with position equal to items.size().
            holder.itemView.setOnClickListener(new StoryItemClickListener(position, MiniStoriesListView.this));
        }

        /** The scenes and the cell that adds one. */
        @Override
        public int getItemCount() {
            // Three scenes give four cells; an empty list gives just the '+' cell.
            return items.size() + 1;
        }
    }
}
