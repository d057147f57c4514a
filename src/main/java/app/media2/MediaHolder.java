/*
 * Immutable holder for one media target, set once at construction.
 */
package app.media2;

public final class MediaHolder
{

    public final MediaTarget content;

    public MediaHolder(MediaTarget target)
    {
        content = target;
    }
}
