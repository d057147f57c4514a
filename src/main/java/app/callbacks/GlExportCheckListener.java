/*
 * Saves a switch's checked state as the boolean GL_EXPORT in the settings screen's default shared
 * preferences. The value is written on every change.
 */
package app.callbacks;

import android.widget.CompoundButton;

import androidx.preference.PreferenceManager;

public final class GlExportCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final SettingsActivityBase owner;

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        SettingsActivityBase settings = owner;
        // apply updates the in-memory value at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putBoolean("GL_EXPORT", flag).apply();
    }

    public GlExportCheckListener(SettingsActivityBase owner)
    {
        this.owner = owner;
    }
}
