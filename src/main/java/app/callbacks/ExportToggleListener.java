/*
 * Writes the switch's checked state to the default shared preferences under X2_EXPORT, with apply.
 * The call throws NullPointerException first if the owner has no export settings object.
 */
package app.callbacks;

import android.widget.CompoundButton;

import androidx.preference.PreferenceManager;

import java.util.Objects;

public final class ExportToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivityBase owner;

    public ExportToggleListener(SettingsActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        Objects.requireNonNull(owner.exportSettings);
        PreferenceManager.getDefaultSharedPreferences(owner).edit().putBoolean("X2_EXPORT", checked).apply();
    }
}
