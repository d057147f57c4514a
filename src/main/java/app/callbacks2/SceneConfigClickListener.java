/*
 * Click listener that publishes the story config paired with the holder's scene view on the
 * adapter's clickEvents subject. The config is fixed at construction, while the scene view is read
 * from the holder at click time.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.SceneView;

import app.animation4.Story;
import kotlin.Pair;
import io.reactivex.subjects.PublishSubject;

public final class SceneConfigClickListener implements View.OnClickListener {
    public final StoriesAdapter owner;
    public final Story config;
    public final StoriesAdapter.StoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        StoriesAdapter owner = this.owner;
        Story config = this.config;
        StoriesAdapter.StoryViewHolder holder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "$config");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        PublishSubject clickEvents = owner.clickEvents;
        SceneView sceneView = holder.sceneView;
        // NullConfigClickListener sends the same pair shape on this subject with null in place of
        // the config.
        clickEvents.onNext(new Pair<>(config, sceneView));
    }

    public SceneConfigClickListener(StoriesAdapter owner, Story config, StoriesAdapter.StoryViewHolder holder) {
        this.owner = owner;
        this.config = config;
        this.holder = holder;
    }
}
