/*
 * One click listener in which the mode picks the action. Mode 0 opens the picker's selected scene,
 * and any other mode shows a short "item click" toast for a story list row.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.obnotra.storymaker.ui.SceneView;

import app.callbacks2.StoryListAdapter;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object holder;

    public ClickDispatcher(Object holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0 : {
                StoryPickerActivity picker = (StoryPickerActivity) this.holder;
                SceneView scene = picker.selectedScene;
                // With no scene selected, the click does nothing.
                if (scene != null) {
                    picker.openScene(scene);
                }
                break;
            }
            default : {
                // In this branch the holder must be a StoryViewHolder, or the cast throws
                // ClassCastException.
                StoryListAdapter.StoryViewHolder viewHolder = (StoryListAdapter.StoryViewHolder) this.holder;
                Toast.makeText(viewHolder.getRoot().getContext(), "item click", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
