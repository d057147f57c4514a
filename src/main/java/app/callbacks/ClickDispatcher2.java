/*
 * One click listener class serves several screens: the kind fixed at construction picks the action
 * and how target is cast. Kind 0 scrolls a story picker back. Kind 1 opens a color picker seeded
 * with the editor's cross color and the current default color. Kind 2 cancels a running preview
 * animation. Any other kind starts the fonts manager of a text-properties view. A kind paired with
 * the wrong target type throws ClassCastException.
 */
package app.callbacks;

import android.animation.Animator;
import android.view.View;

import com.obnotra.storymaker.ui.TextPropertiesView;

import app.timeline.drawer.TimelineColors;

public final class ClickDispatcher2
    implements android.view.View.OnClickListener
{

    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view)
    {
        switch(kind)
        {
        case 0:
        {
            StoryPickerActivity picker = (StoryPickerActivity)target;
            picker.scrollToPreviousStory();
            return;
        }

        case 1:
        {
            TimelineFullscreenActivity editor = (TimelineFullscreenActivity)target;
            int i = editor.crossColorCode;
            editor.showColorPicker(i, TimelineColors.current().defaultColor);
            return;
        }

        case 2:
        {
            BaseExportPreviewActivity preview = (BaseExportPreviewActivity)target;
            // The animator is cancelled only in view mode. In any other mode, or with no animator
            // running, the click does nothing.
            if(preview.previewMode == BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_VIEW)
            {
                Animator animator = preview.runningAnimator;
                if(animator != null)
                    animator.cancel();
            }
            return;
        }

        default:
        {
            TextPropertiesView properties = (TextPropertiesView)target;
            properties.fontsManagerStarter.invoke();
            return;
        }
        }
    }

    public ClickDispatcher2(Object obj, int i)
    {
        kind = i;
        target = obj;
    }
}
