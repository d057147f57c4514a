package app.story;

import android.content.Context;

import com.obnotra.storymaker.ui.SceneView;

import runtime.Intrinsics;

import java.io.File;
import java.util.Objects;

import app.animation4.Story;

import app.billing.FileBitmapWriter;

import app.callbacks.CoverLoadCallback;

import app.callbacks2.HeartbeatPayloadCallable;
import app.callbacks2.ResultCallback;

import completable.CreateCompletion;

import scheduling.EffectFactory;

import reactive.AudioCodecSelectListener;
import reactive.CodecPickListener;
import reactive.CodecPickerAction;
import reactive.Completion;
import reactive.Subscriber;

import app.logging.Log2;

import observers.ResultObserver;

import single.CallableAction;
import single.FlatMapCompletion;
import single.JustAction;
import single.SubscribeOnAction;

/**
 * Emits the absolute path of the cached cover JPEG for name, rendering and writing it first when
 * the file is absent.
 */
public final class CoverLoadAction implements Subscriber {
	public final SceneViewWrapper host;
	public final Story story;

	public CoverLoadAction(SceneViewWrapper sceneViewWrapper, String str, Story story) {
		this.host = sceneViewWrapper;
		this.name = str;
		this.story = story;
	}

	public final String name;

	@Override
	public final void subscribe(final CodecPickListener emitter) throws InterruptedException {
		CodecPickerAction hw;
		SceneViewWrapper host = this.host;
		Intrinsics.checkNotNullParameter(host, "this$0");

		String name = this.name;
		Intrinsics.checkNotNullParameter(name, "$name");

		Story story = this.story;
		Intrinsics.checkNotNullParameter(story, "$story");

		Log2.debug("cover load - wait");

		// acquire may block while host.lock is held; this method releases no permit, so other
		// callers wait on the lock until some other code releases one.
		synchronized (host.lock) {
			Log2.debug("cover load - wait - in");

			host.semaphore.acquire();

			Context context = host.context;
			Intrinsics.checkNotNullParameter(context, "context");

			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("cover-");
			stringBuilder.append(name);
			stringBuilder.append(".jpg");
			// The name becomes cover-<name>.jpg in the cache dir, e.g. "a1" gives cover-a1.jpg;
			// equal names share one file.
			File file = new File(context.getCacheDir(), stringBuilder.toString());
			// An existing file is reused without re-rendering, even if the story changed.
			if (file.exists()) {
				String path = file.getAbsolutePath();
				Objects.requireNonNull(path, "item is null");

				hw = new JustAction<>(path);
			}

			else {
				// Render the cover, write it to the cache file, then emit the file path
				Story story2 = story;
				RemoteConfigCallback fn = new RemoteConfigCallback(host, story2);
				Completion completion = new CreateCompletion(fn);

				SceneView sceneView = host.sceneView;
				HeartbeatPayloadCallable callable = new HeartbeatPayloadCallable(sceneView, 0);
				// The scene is rendered through RemoteConfigCallback.onSubscribe before the
				// callable on sceneView runs.
				CodecPickerAction wr = Intrinsics.onAssembly(completion.andThen(Intrinsics.onAssembly(new CallableAction<>(callable))));

				AudioCodecSelectListener scheduler = EffectFactory.io;
				Objects.requireNonNull(scheduler, "scheduler is null");

				// The render-and-capture chain is subscribed on the io scheduler.
				SubscribeOnAction fr = new SubscribeOnAction<>(wr, scheduler);
				FileBitmapWriter e2 = new FileBitmapWriter(file);

				Completion ss = new FlatMapCompletion<>(fr, e2);

				String path = file.getAbsolutePath();

				Objects.requireNonNull(path, "item is null");

				CodecPickerAction hl = new JustAction<>(path);
				// The path is emitted only after the write chain completes, so subscribers never
				// get a path for a file still being written.
				hw = ss.andThen(hl);
			}

			ResultObserver observer = new ResultObserver<>(new ResultCallback(emitter, host, 1), new CoverLoadCallback(host, 1));
			hw.subscribe(observer);
		}
	}
}
