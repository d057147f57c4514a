/*
 * Immutable view options, copied field by field from a mutable Builder. Later changes to the
 * builder do not affect an instance that is already built.
 */
package app.media2;

import app.ads.VideoSettings;

public final class ViewOptions
{
    public static final class Builder
    {

        public boolean autoPlay;
        public int offset;
        public boolean loop;
        public boolean muted;
        public int mode;
        public VideoSettings source;

        /**
         * Defaults are no autoplay, offset 0, no loop, mode 1 and not muted. The source stays null
         * until set.
         */
        public Builder()
        {
            autoPlay = false;
            offset = 0;
            loop = false;
            mode = 1;
            muted = false;
        }
    }


    public final boolean autoPlay;
    public final int mode;
    public final boolean loop;
    public final boolean muted;
    public final int offset;
    public final VideoSettings source;

    /**
     * Fields are read once here. A builder can be reused, but a null source is kept as null.
     */
    public ViewOptions(Builder builder)
    {
        autoPlay = builder.autoPlay;
        offset = builder.offset;
        loop = builder.loop;
        mode = builder.mode;
        source = builder.source;
        muted = builder.muted;
    }
}
