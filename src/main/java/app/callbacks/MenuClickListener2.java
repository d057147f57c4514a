/*
 * Menu click listener in which the mode fixes both the action and the owner type it needs. Mode 1
 * opens the feedback dialog with the editor's debug info. Mode 3 closes the stories list menu and
 * starts SettingsActivity. Every other mode toggles playback on a MusicPickerView, then notifies
 * its play-click listener. An owner of the wrong type for the mode throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnotra.storymaker.BaseCodecSettingsActivity;
import com.obnotra.storymaker.FontSettingsActivity;
import com.obnotra.storymaker.FullEditFullscreenActivity;
import com.obnotra.storymaker.FullStoriesListActivity;
import com.obnotra.storymaker.SettingsActivity;
import com.obnotra.storymaker.ui.MusicPickerView;

import app.reveal.FeedbackUtils;
import app.util.LinkUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MenuClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public MenuClickListener2(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 1 : {
                // Mode 1 requires an owner that is both an EditorActivity and a
                // FullEditFullscreenActivity.
                EditorActivity screen = (EditorActivity) this.owner;
                FeedbackUtils.showFeedbackDialog(screen, ((FullEditFullscreenActivity) screen).getDebugInfo());
                break;
            }
            case 3 : {
                Activity list = (StoriesListActivityBase) this.owner;
                ((FullStoriesListActivity) list).closeMenu();
                // The menu is closed before the settings screen starts, and the list activity
                // serves as the Intent's context.
                list.startActivity(new Intent(list, SettingsActivity.class));
                break;
            }
            default : {
                MusicPickerView picker = (MusicPickerView) this.owner;
                picker.togglePlayback();
                // onPlayClick is optional; when it is null, only the playback toggles.
                Function0<Unit> listener = picker.onPlayClick;
                if (listener != null) {
                    listener.invoke();
                }
            }
        }
    }
}
