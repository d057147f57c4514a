/*
 * Produces, as an RxJava Single source, the path of a cached JPEG cover for a named story. Under
 * the wrapper's lock and a semaphore permit it either reuses an existing cache file or renders the
 * story into the pre-render scene view, captures it, writes it on the io scheduler and then emits
 * the path. ResultCallback and CoverLoadCallback receive the outcome.
 */
package app.story;

import android.content.Context;

import com.obnotra.storymaker.ui.SceneView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

import app.animation4.Story;

import app.billing.FileBitmapWriter;

import app.callbacks.CoverLoadCallback;

import app.callbacks2.HeartbeatPayloadCallable;
import app.callbacks2.ResultCallback;




import app.logging.Log2;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;



public final class CoverLoadAction implements SingleOnSubscribe<String> {
	public final SceneViewWrapper host;
	public final Story story;

	public CoverLoadAction(SceneViewWrapper sceneViewWrapper, String str, Story story) {
		this.host = sceneViewWrapper;
		this.name = str;
		this.story = story;
	}

	public final String name;

	@Override
	public final void subscribe(final SingleEmitter<String> emitter) throws InterruptedException {
		Single hw;
		SceneViewWrapper host = this.host;
		Intrinsics.checkNotNullParameter(host, "this$0");

		String name = this.name;
		Intrinsics.checkNotNullParameter(name, "$name");

		Story story = this.story;
		Intrinsics.checkNotNullParameter(story, "$story");

		Log2.debug("cover load - wait");

		// Covers that share one wrapper run one at a time. acquire blocks while the lock is still
		// held, and an interrupt leaves subscribe as InterruptedException.
		synchronized (host.lock) {
			Log2.debug("cover load - wait - in");

			host.semaphore.acquire();

			Context context = host.context;
			Intrinsics.checkNotNullParameter(context, "context");

			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("cover-");
			stringBuilder.append(name);
			stringBuilder.append(".jpg");
			// For name "intro" the file is <cacheDir>/cover-intro.jpg. The same name always maps
			// to the same file, and that is what lets the existing-file branch skip rendering.
			File file = new File(context.getCacheDir(), stringBuilder.toString());
			// Any existing file is taken as a finished cover, and its contents are not checked.
			if (file.exists()) {
				String path = file.getAbsolutePath();
				Objects.requireNonNull(path, "item is null");

				hw = Single.just(path);
			}

			else {
				// Render the cover, write it to the cache file, then emit the file path
				Story story2 = story;
				RemoteConfigCallback fn = new RemoteConfigCallback(host, story2);
				Completable completion = Completable.create(fn);

				SceneView sceneView = host.preRenderSceneview;
				HeartbeatPayloadCallable callable = new HeartbeatPayloadCallable(sceneView, 0);
				// andThen holds back the capture callable until the render completable has
				// completed.
				Single wr = completion.andThen(Single.fromCallable(callable));

				Scheduler scheduler = Schedulers.io();
				Objects.requireNonNull(scheduler, "scheduler is null");

				// Subscription starts on the io scheduler instead of the caller's thread, but the
				// rendering itself is still posted to the host's handler.
				Single fr = wr.subscribeOn(scheduler);
				FileBitmapWriter e2 = new FileBitmapWriter(file);

				Completable ss = fr.flatMapCompletable(e2);

				String path = file.getAbsolutePath();

				Objects.requireNonNull(path, "item is null");

				Single hl = Single.just(path);
				// The path is emitted only after the write completes. A failure in rendering,
				// capture or writing skips the path and goes to the error consumer.
				hw = ss.andThen(hl);
			}

			// The work starts here while the lock is still held. Both consumers get the host, and
			// the success one also gets the outer emitter.
			hw.subscribe(new ResultCallback(emitter, host, 1), new CoverLoadCallback(host, 1));
		}
	}
}
