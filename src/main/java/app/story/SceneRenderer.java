/*
 * Runs on the handler thread to rebuild the pre-render scene view. It clears the view, picks which
 * story to draw, creates and binds that story's views in small-preview, by-frame mode, and gives
 * the emitter to ClearSceneAction.
 */
package app.story;

import com.obnotra.storymaker.data.stories.AntiguaStoryV2;
import com.obnotra.storymaker.ui.SceneView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import app.animation4.Story;

import app.callbacks2.ExportMode;
import app.callbacks2.PreviewMode;

import io.reactivex.CompletableEmitter;

import ui.util.ViewUtilsKt;


public final class SceneRenderer implements Runnable  {
	public final CompletableEmitter $emitter;
	public final Story $story;
	public final SceneView $host;

	public SceneRenderer(SceneView sceneView, Story story, CompletableEmitter storyEmitter) {
		this.$host = sceneView;
		this.$story = story;
		this.$emitter = storyEmitter;
	}

	@Override
	public final void run() {
		SceneView st = this.$host;
		final Story cs = this.$story;
		CompletableEmitter em = this.$emitter;
		Intrinsics.checkNotNullParameter(st, "$host");
		Intrinsics.checkNotNullParameter(cs, "$config");
		Intrinsics.checkNotNullParameter(em, "$emitter");

		ViewUtilsKt.resetView(st);
		st.removeAllViews();
		// When the story has subsequent stories, the first of them is drawn instead of the story
		// itself; an empty list falls back to the story.
		Story story = CollectionsKt.firstOrNull(cs.getSubsequentStories());
		if (story == null) {
			story = cs;
		}

		// Views are created before bind. bind casts the given story to AntiguaStoryV2, so any
		// other Story type throws here and the emitter is never handed on.
		story.createView(st);
		// the emitter completes once the scene's photos are in
		st.bind(story, (AntiguaStoryV2) cs,
				PreviewMode.SMALL_PREVIEW,
				ExportMode.BY_FRAME,
				null, null,
				new ClearSceneAction(em));

		// toView runs last, on the same chosen story, after bind has received the emitter.
		story.toView(st);
	}
}
