/*
 * Bridges a Completable subscription onto the wrapper's handler thread. subscribe only posts a
 * SceneRenderer and returns at once.
 */
package app.story;

import kotlin.jvm.internal.Intrinsics;

import app.animation4.Story;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Renders the story into the wrapper's scene view on its handler, then completes the emitter.
 */
public final class RemoteConfigCallback implements CompletableOnSubscribe {
    /**
     * Both fields are typed as Object and cast in subscribe; any other types fail there with
     * ClassCastException.
     */
    public final Object owner;
    public final Object argument;

	public RemoteConfigCallback(Object owner, Object argument) {
		this.owner = owner;
		this.argument = argument;
	}

    @Override
    public void subscribe(CompletableEmitter emitter) {
        final SceneViewWrapper  st = (SceneViewWrapper) this.owner;
        final Story cs = (Story) this.argument;
    	Intrinsics.checkNotNullParameter(st, "this$0");
        Intrinsics.checkNotNullParameter(cs, "$config");

        st.handler.post(new SceneRenderer(st.preRenderSceneview, cs, emitter));
    }
}
