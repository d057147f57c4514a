/*
 * Sets up and starts one export job. It builds the animations that drive a multi-scene view for
 * the export's length, wires an Exporter to the service, records the job under its id and starts a
 * new encoder thread. All inputs are captured by the constructor and used only in run.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.obnotra.storymaker.StoryEncodingService;
import com.obnotra.storymaker.data.stories.AntiguaStoryV2;
import com.obnotra.storymaker.ui.MultiSceneView;
import com.obnotra.storymaker.utils.FloatAnimator;

import java.util.List;

import app.callbacks2.EmptyAction;
import app.encoder.EncodeLogEvent;
import app.encoder.EncoderEventListener;
import app.encoder.EncoderServiceParams;
import app.encoder.EncodingService;
import app.encoder.Exporter;
import app.encoder.ServiceContextProvider;
import app.reveal.AnimationBuilder;
import app.reveal.ParallelCustomAnimation;
import app.reveal.VideoOutput;
import ui.util.ViewUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

public final class EncodingStartTask
    implements Runnable
{

    public final AntiguaStoryV2 masterStory;
    public final int position;
    public final EncoderServiceParams encoderParams;
    public final String jobId;
    public final MultiSceneView multiHost;
    public final StoryEncodingService service;
    public final VideoOutput storyFileNameProvider;

    @Override
    public final void run()
    {
        StoryEncodingService service = this.service;
        String jobId = this.jobId;
        int position = this.position;
        AntiguaStoryV2 masterStory = this.masterStory;
        MultiSceneView multiHost = this.multiHost;
        VideoOutput storyFileNameProvider = this.storyFileNameProvider;
        EncoderServiceParams encoderParams = this.encoderParams;
        // The export duration is the end value of both progress animators and is also passed as
        // their timing argument.
        long exportDuration = multiHost.getExportDuration();
        float sliderEnd;
        // Converted to float, so a duration of 5000 gives both animators a range of 0 to 5000.
        float progressEnd = sliderEnd = exportDuration;
        LinearInterpolator interpolator = new LinearInterpolator();
        List noItems = CollectionsKt.emptyList();
        EmptyAction startAction = EmptyAction.INSTANCE;
        InvokeOptionalAction updateAction = InvokeOptionalAction.INSTANCE;
        FloatAnimator progressAnimator = new FloatAnimator("progress", 0.0F, progressEnd, interpolator, exportDuration, 0L, false, null, null, null,
                startAction, null, noItems, null, updateAction);
        Long duration = exportDuration;
        FloatAnimator[] animators = new FloatAnimator[2];
        // A mutable int box handed to the progress callback, so that state can persist between its
        // updates. It starts at -1.
        IntRef lastProgress = new IntRef();
        lastProgress.element = -1;
        DecelerateInterpolator sliderInterpolator = new DecelerateInterpolator();
        ExportProgressCallback broadcastAction = new ExportProgressCallback(exportDuration, lastProgress, service, jobId, position, masterStory);
        // Covers the same range as the plain progress animator but with a decelerating curve. Its
        // per-update action is the progress callback built above.
        animators[0] = new FloatAnimator("progress slider broadcast", 0.0F, sliderEnd, sliderInterpolator, exportDuration, 0L, false, null, null,
                null, null, null, noItems, null, broadcastAction);
        animators[1] = progressAnimator;
        List list = CollectionsKt.listOf(animators);
        EmptyAction completeListener = EmptyAction.INSTANCE;
        // The view's complete listener and total duration must be set before the root is built,
        // because the timer below reads totalDuration.
        multiHost.completeListener = completeListener;
        multiHost.totalDuration = duration == null ? 0L : duration.longValue();
        // The root timeline holds the view's scene animation, both progress animators and a timer
        // lasting totalDuration, with no extra items.
        ParallelCustomAnimation root = ViewUtilsKt.createTimelineAtZero("mostroot", null,
                CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(multiHost.sceneAnimation()), list),
                        AnimationBuilder.timer("timer", multiHost.totalDuration)), noItems);
        multiHost.rootAnimation = root;
        // The new root is reset right after it is installed, before the exporter is built and the
        // encoder thread starts.
        root.reset();
        ContentResolver contentResolver = service.getContentResolver();
        ServiceContextProvider contextProvider = new ServiceContextProvider(service);
        Function1<EncodeLogEvent.LogEvent, Unit> logListener = service.logListener();
        EncoderEventListener eventListener = new EncoderEventListener(service);
        // The exporter gets the job id, story, params, the prepared view and the file-name
        // provider. It also gets a resolver, context, log hook and event hook, all backed by the
        // service.
        Exporter exporter = new Exporter(jobId, masterStory, encoderParams, multiHost, storyFileNameProvider, contentResolver, contextProvider, logListener, eventListener);
        EncodingService.EncoderThread thread = service.new EncoderThread(exporter);
        // The job is registered under jobId before its thread starts, so the entry already exists
        // when encoding begins. The 0 and null are the entry's initial values.
        service.jobs.put(jobId, new EncodingService.JobData(exporter, position, thread, 0, null));
        thread.start();
    }

    public EncodingStartTask(StoryEncodingService service, String jobId, int position, AntiguaStoryV2 masterStory, MultiSceneView multiHost, VideoOutput storyFileNameProvider, EncoderServiceParams encoderParams)
    {
        this.service = service;
        this.jobId = jobId;
        this.position = position;
        this.masterStory = masterStory;
        this.multiHost = multiHost;
        this.storyFileNameProvider = storyFileNameProvider;
        this.encoderParams = encoderParams;
    }
}
