package app.presenter;

import com.obnotra.storymaker.ui.TextPropertiesView;

import app.reveal.StoryFont;

/**
 * The kind of DispatchTask that TextPropertiesUpdater posts (kind 2), which R8 merged into it: it
 * shows the fonts in a TextPropertiesView. It goes back into DispatchTask's default branch once
 * TextPropertiesView builds.
 */
public final class DispatchTaskTextFonts implements Runnable {
    public final Object target;
    public final Object argument;

    public DispatchTaskTextFonts(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
            // Any other kind: target is a TextPropertiesView, argument a StoryFont.
                TextPropertiesView.updateFonts((TextPropertiesView) this.target, (StoryFont) this.argument);
    }
}
