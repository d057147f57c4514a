// Stand-in for com.andremion.louvre.Louvre (Louvre gallery picker, not served): the picker's options as the app sets
// them; open() starts GalleryActivity with them.
package com.andremion.louvre;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.andremion.louvre.home.GalleryActivity;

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

    public static Louvre init(Activity activity) {
        return new Louvre(activity, null);
    }

    public Louvre setMediaTypeFilter(String... types) {
        mediaTypeFilter = types;
        return this;
    }

    public Louvre setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Louvre setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
        return this;
    }

    /** Starts the gallery for a result under requestCode, with up to maxSelection images. */
    public void open() {
        activity.startActivityForResult(GalleryActivity.buildIntent(activity, maxSelection, null, maxSelection != 1, mediaTypeFilter), requestCode);
    }
}
