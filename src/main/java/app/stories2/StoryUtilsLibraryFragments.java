/*
 * Gathers unrelated single-purpose entry points behind several interfaces, with no instance state
 * shared between them. The static startLoading wires a load context, a future and two listeners
 * into an AsyncLoader, and hands back the future at once. removeRepeatedFrames shortens a stack
 * trace by cutting repeats of recursive frame cycles. Each remaining method passes one call
 * through: a one-descriptor array, a regex match iterator over a sequence, a release of the given
 * value, a task's result, and the config serializer's state. The four static transforms and the
 * factory are built once when the class loads and are final.
 */
package app.stories2;

import android.content.Context;
import app.animation2.Descriptor;
import app.animation2.DescriptorImpl;
import app.animation2.DescriptorProvider;
import app.animation2.LoadCallback;
import app.animation2.LoadContext;
import app.animation2.AsyncLoader;
import app.animation2.DefaultFactory;
import app.animation2.ErrorListener;
import app.animation2.MultiTransform;
import app.animation2.PresetTransform;
import app.animation2.Regex;
import app.animation2.RegexMatchIterator;
import app.animation2.Releasable;
import app.animation2.ResourceHandler;
import app.animation2.ResultFuture;
import app.animation2.StateSerializer;
import app.animation2.SuccessListener;
import app.core.ConfigHolder;
import app.engine.ImageEngine;
import app.registry.Deserializer;
import app.registry.RegistryHolder;
import app.registry.TypeRegistry;
import app.cache.Cacheable;
import app.tasks.Task;
import app.tasks.TaskValueReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Future;

/**
 * Library code (an asynchronous loader, coroutine stack-trace recovery, a regex match iterator,
 * task and registry readers, and the obfuscated interfaces they implemented) that the decompiler
 * merged into StoryUtils; nothing in the app calls it.
 */
public class StoryUtilsLibraryFragments implements DescriptorProvider, ResourceHandler, StateSerializer,
        TaskValueReader, Deserializer, Cacheable {
    public static final PresetTransform zeroTransform = new PresetTransform(0);

    public static final PresetTransform oneTransform = new PresetTransform(1);

    public static final MultiTransform threeTransform = new MultiTransform(3);

    public static final DefaultFactory oneFactory = new DefaultFactory(1);

    /**
     * Both listeners share the load context and the future, and only the success listener gets the
     * caller's callback. The loader takes its thread object from ImageEngine's thread holder.
     */
    public static final Future startLoading(Context context, LoadCallback callback) {
        LoadContext loadContext = new LoadContext(context);
        ResultFuture future = new ResultFuture(loadContext);
        SuccessListener successListener = new SuccessListener(loadContext, callback, future);
        ErrorListener errorListener = new ErrorListener(loadContext, future);
        // The loader is created, stored and connected while loadContext.lock is held. The future
        // is returned before any result arrives.
        synchronized (loadContext.lock) {
            (loadContext.loader = new AsyncLoader(context, ImageEngine.instance.threadHolder.obtain(), successListener, errorListener)).connect();
            return future;
        }
    }

    // Collapses recursive stack frame cycles, keeping at most 10 repetitions of each cycle
    @Override
    public StackTraceElement[] removeRepeatedFrames(StackTraceElement[] stackTraceElementArr) {
        // Maps each frame to the index where it was last checked. A repeat at i3 of a frame seen
        // at intValue proposes a cycle of length i3 - intValue.
        HashMap hashMap = new HashMap();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        // i counts occurrences of the cycle being collapsed, starting at 1 for the occurrence
        // already copied frame by frame. i2 is the next free slot in the output.
        int i = 1;
        int i2 = 0;
        int next;
        // next is the last index handled in a pass, so a matched block makes the loop resume just
        // after it.
        for (int i3 = 0; i3 < stackTraceElementArr.length; i3 = next + 1) {
            StackTraceElement stackTraceElement = stackTraceElementArr[i3];
            Integer num = (Integer) hashMap.get(stackTraceElement);
            boolean z = false;
            if (num != null) {
                int intValue = num.intValue();
                // i4 is at least 1, since the map only holds indices from earlier passes.
                int i4 = i3 - intValue;
                // The candidate block must fit in the array and equal the block just before it,
                // frame by frame.
                if (i3 + i4 <= stackTraceElementArr.length) {
                    z = true;
                    for (int i5 = 0; i5 < i4; i5++) {
                        if (!stackTraceElementArr[intValue + i5].equals(stackTraceElementArr[i3 + i5])) {
                            z = false;
                            break;
                        }
                    }
                }
            }
            // For example, with frames A B A B A B, at index 2 a cycle of length 2 is found and
            // copied, i becomes 2, and the loop jumps to index 4. After 9 copied repetitions, i
            // stops at 10 and further blocks are skipped, not copied.
            if (z) {
                int intValue2 = i3 - num.intValue();
                if (i < 10) {
                    System.arraycopy(stackTraceElementArr, i3, stackTraceElementArr2, i2, intValue2);
                    i2 += intValue2;
                    i++;
                }
                // Whether the block was copied or skipped, the pass ends on its last frame.
                next = i3 + intValue2 - 1;
            } else {
                stackTraceElementArr2[i2] = stackTraceElementArr[i3];
                i2++;
                // Any non-repeating frame resets the repetition count for the next cycle.
                i = 1;
                next = i3;
            }
            // Only the first frame of a skipped block is recorded. The frames inside it keep their
            // older indices.
            hashMap.put(stackTraceElement, Integer.valueOf(i3));
        }
        // The filled prefix is copied to an array of exact length. With empty input, i2 stays 0,
        // which is not below length 0, so the input itself comes back.
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[i2];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, i2);
        // When nothing was dropped, the input array itself is returned, not a copy.
        return i2 < stackTraceElementArr.length ? stackTraceElementArr3 : stackTraceElementArr;
    }

    /**
     * Reads the state of the serializer held by ConfigHolder's shared instance.
     */
    @Override
    public Object getNameList() {
        TypeRegistry typeRegistry = RegistryHolder.registry;
        return ConfigHolder.instance.getSerializer().getState();
    }

    /**
     * Builds a new one-element array on each call, holding a DescriptorImpl made with 0.
     */
    @Override
    public Descriptor[] createDescriptors() {
        return new Descriptor[]{new DescriptorImpl(0)};
    }

    @Override
    public Iterator iterator(Regex regex, CharSequence sequence) {
        return new RegexMatchIterator(this, regex, sequence);
    }

    /**
     * The value must be Releasable, or the cast throws ClassCastException.
     */
    @Override
    public void accept(Object value) {
        ((Releasable) value).release();
    }

    /**
     * Hands back the task's result as is, with no waiting or conversion in this method.
     */
    @Override
    public Object readValue(Task task) {
        return task.getResult();
    }
}
