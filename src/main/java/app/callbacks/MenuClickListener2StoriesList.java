package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.obnotra.storymaker.FullStoriesListActivity;
import com.obnotra.storymaker.SettingsActivity;

/**
 * Mode 3 of MenuClickListener2 as R8 merged it: the settings item of the scenes list's menu (issue 12), whose
 * closeMenu is not written yet. Set apart until the scenes list builds.
 */
final class MenuClickListener2StoriesList {
    static void onClick(MenuClickListener2 listener) {
        switch (listener.mode) {
            case 3 : {
                // The menu is closed before the settings screen is started.
                Activity list = (StoriesListActivityBase) listener.owner;
                ((FullStoriesListActivity) list).closeMenu();
                list.startActivity(new Intent(list, SettingsActivity.class));
                break;
            }
        }
    }
}
