/*
 * Small helpers for reveal animations and status text. createPair builds a RevealAnimation from
 * the kind's type and a duration and pairs it with a key; concatFields joins its four parts with
 * no added spacing, so ("L", 2, ":", 3) gives "L2:3".
 */
package app.media;

import app.reveal.AnimationBuilder;
import app.reveal.RevealAnimation;
import app.reveal.TransitionKind;

import kotlin.Pair;

public final class StatusUtil {

    public static Pair<String, RevealAnimation> createPair(TransitionKind kind,
                                   long durationMs,
                                   String key) {
        RevealAnimation anim = AnimationBuilder.build(kind.type, durationMs);
        return new Pair<>(key, anim);
    }

    public static String concatFields(String prefix, int level, String separator, int status) {
        return prefix + level + separator + status;
    }

    public static String statusName(int status) {
        switch (status) {
            case 1:
                return "PROGRESS";
            case 2:
                return "READY";
            case 3:
                return "ERROR";
        }
        // Any status other than 1, 2 or 3 yields the four-letter string "null", not a null
        // reference.
        return "null";
    }
}
