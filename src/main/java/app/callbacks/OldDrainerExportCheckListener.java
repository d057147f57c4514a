/*
 * Saves a switch's checked state as the boolean OLD_DRAINER_EXPORT in the settings screen's
 * default shared preferences. The value is written on every change.
 */
package app.callbacks;

import android.widget.CompoundButton;

import androidx.preference.PreferenceManager;

public final class OldDrainerExportCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivityBase owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        SettingsActivityBase settings = owner;
        // apply updates the in-memory value at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putBoolean("OLD_DRAINER_EXPORT", flag).apply();
    }

    public OldDrainerExportCheckListener(SettingsActivityBase owner)
    {
        this.owner = owner;
    }
}
