/*
 * Builds one keyed entry for a template element. The time range starts from the transition's base
 * range, then gets start, duration, normalization, and volume with delay, in that order, and is
 * paired with the element's path.
 */
package entries;

import app.reveal.AnimationBuilder;
import app.reveal.RevealAnimation;
import app.reveal.TransitionKind;

import kotlin.Pair;

/**
 * The element entries of the September templates (R8 had merged this builder into ProgressStepCodec).
 */
public final class ElementEntries {
    /**
     * Pairs the path with a time range built from the transition's base range.
     */
    public static Pair<String, RevealAnimation> createEntry(final TransitionKind transition,
                                                       final long start,
                                                       final long duration,
                                                       final Float volumeRatio,
                                                       final int delay,
                                                       final String path)
    {
        RevealAnimation range;

        // Order matters: start and duration are set before normalize, and volume and delay are
        // applied to the normalized range.
        range = AnimationBuilder.withStart(transition.base,start);
        // Each builder result is assigned back to range, so the next step works on it; a call
        // without that assignment would have no effect on the entry.
        range = AnimationBuilder.withDuration(range, duration);
        range = AnimationBuilder.normalize(range);
        range = AnimationBuilder.withVolume(range, volumeRatio, delay);

        // The path comes first and the range second, matching the Pair<String, RevealAnimation>
        // entries built elsewhere.
        final Pair<String, RevealAnimation> entry = new Pair<>(path, range);
        return entry;
    }
}
