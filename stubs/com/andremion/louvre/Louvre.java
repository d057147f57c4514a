// Stand-in for com.andremion.louvre.Louvre (Louvre gallery picker, not served): the picker's options as the app sets
// them; the app builds GalleryActivity's intent from them and starts it itself.
package com.andremion.louvre;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class Louvre {
    public Activity activity;
    public Fragment fragment;
    public int requestCode;
    public int maxSelection;
    public String[] mediaTypeFilter = new String[0];

    public Louvre(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
