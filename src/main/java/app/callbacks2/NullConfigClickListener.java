/*
 * Click listener that publishes a (null, sceneView) pair on the adapter's clickEvents subject.
 * SceneConfigClickListener sends the same pair shape with the Story in the first slot, so
 * subscribers can tell the two apart by that null.
 */
package app.callbacks2;

import android.view.View;

import com.obnotra.storymaker.ui.SceneView;

import kotlin.Pair;
import io.reactivex.subjects.PublishSubject;

public final class NullConfigClickListener implements View.OnClickListener {
    public final StoriesAdapter owner;
    public final StoriesAdapter.StoryViewHolder holder;

    @Override
    public final void onClick(View view) {
        StoriesAdapter owner = this.owner;
        StoriesAdapter.StoryViewHolder holder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        PublishSubject clickEvents = owner.clickEvents;
        // sceneView is read from the holder at click time, so a holder that was rebound sends its
        // current view.
        SceneView sceneView = holder.sceneView;
        clickEvents.onNext(new Pair<>(null, sceneView));
    }

    public NullConfigClickListener(StoriesAdapter owner, StoriesAdapter.StoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
