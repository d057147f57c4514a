/*
 * A frame layout that only records whether a scale type and media content were set. Both setters
 * ignore their argument and just raise a flag.
 */
package app.media2;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.l_2;

import app.ads.AdMedia;

public class MediaFrameView extends FrameLayout
{

    /**
     * Each flag stays false until its setter runs and is never reset.
     */
    public boolean mediaContentSet;
    public boolean scaleTypeSet;
    public MediaHolder mediaHolder;
    public l_2 scaleHolder;

    public void setImageScaleType(@RecentlyNonNull ImageView.ScaleType scaletype)
    {
        scaleTypeSet = true;
    }

    public void setMediaContent(@RecentlyNonNull AdMedia media)
    {
        mediaContentSet = true;
    }

    protected MediaFrameView()
    {
        super(null);
    }
}
