/*
 * Runs one deferred action chosen by kind. For kind 0 it casts target to a story picker, loads its
 * saved stories and returns the category built from them. Every other kind returns null.
 */
package app.callbacks;

import com.obnotra.storymaker.FullMainActivity;

import java.util.concurrent.Callable;

public final class ActionCallable
    implements Callable
{

    public final int kind;
    public final Object target;

    @Override
    public final Object call()
    {
        switch(kind)
        {
        case 0:
            final StoryPickerActivity this0 = (StoryPickerActivity)target;
            // The picker must also be a FullMainActivity, or this cast throws ClassCastException.
            return this0.createSavedCategory(((FullMainActivity)this0).loadSavedStories(this0));

        default:
            // the other kind, a library's metrics recorder, is in ActionCallableLibraryFragments
            return null;

        }
    }

    public ActionCallable(Object obj, int i)
    {
        kind = i;
        target = obj;
    }
}
