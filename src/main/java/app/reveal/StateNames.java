/*
 * Maps numeric frame states and transition codes to display names, and chains RevealAnimations
 * calls to build a scheduled transition.
 */
package app.reveal;

public final class StateNames {

    public static final String stateName(int state) {
        if (state == 1) {
            return "IDLE";
        }
        if (state == 2) {
            return "AQUIRED";
        }
        if (state == 3) {
            return "RENDERED";
        }
        if (state == 4) {
            return "SENT_TO_DRAW";
        }
        if (state == 5) {
            return "DRAWN";
        }
        // A state outside 1 to 5 yields the text "null", not a null reference.
        return "null";
    }

    public static final String transitionName(int state) {
        if (state == 1) {
            return "START";
        }
        if (state == 2) {
            return "END";
        }
        return "null";
    }

    public static RevealAnimation scheduleTransition(RevealAnimation animation, long animPhrase, Float ratio, int transitionQuality) {
        // The calls run innermost first: atTime with animPhrase, then resolve, then withRatio with
        // the ratio and quality.
        return RevealAnimations.withRatio(RevealAnimations.resolve(RevealAnimations.atTime(animation, animPhrase)), ratio, transitionQuality);
    }
}
