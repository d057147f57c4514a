/*
 * Gathers independent static helpers for a script array runtime, location records, sorted-array
 * search, system properties, JSON and binder calls, plus three single-method interface
 * implementations. filterArray and reduceArray walk a ScriptArray by index, skip empty slots and
 * call a ScriptFunction through the given Interpreter. readIntPropertyDefault and
 * readLongPropertyDefault adjust their bounds from mask bits and then call readLongProperty, which
 * reads through readSystemProperty and parses by hand, with checkRadix as a guard. alignUp4 and
 * alignUp8 both depend on growCapacity. Apart from sharedState, all the static state is fixed at
 * class load.
 */
package app.animation2;

import android.graphics.Color;
import android.os.Binder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnotra.storymaker.R;
import com.obnotra.storymaker.data.StoryImage;
import com.obnotra.storymaker.ui.AssetLottieImage;
import com.obnotra.storymaker.ui.CustomPhotoView;
import com.obnotra.storymaker.ui.DoNothingImage;
import com.obnotra.storymaker.ui.Image;
import com.obnotra.storymaker.ui.LayeredAnimatedImageView;
import com.obnotra.storymaker.ui.RotatableTextLayout;
import com.obnotra.storymaker.ui.UriLottieImage;
import com.obnotra.storymaker.utils.ExtraAnimation;
import com.obnotra.storymaker.utils.FloatAnimator;
import com.obnotra.storymaker.utils.RevealAnimationParams;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.anim.AnimatedProperty.AlphaProperty;
import app.anim.AnimatedProperty.LottieProgressProperty;
import app.anim.AnimatedProperty.PivotXProperty;
import app.anim.AnimatedProperty.PivotYProperty;
import app.anim.AnimatedProperty.RotationProperty;
import app.anim.AnimatedProperty.ScaleXProperty;
import app.anim.AnimatedProperty.ScaleYProperty;
import app.anim.AnimatedProperty.SliceXProperty;
import app.anim.AnimatedProperty.TranslationXProperty;
import app.anim.AnimatedProperty.TranslationYProperty;
import app.anim.AnimatedProperty.VisibilityProperty;
import app.anim.AutomationEvent;
import app.anim.AutomationPack;
import app.anim.AutomationTrack;
import app.anim.AutomationTrackRegion;
import app.anim.EnsureShownAlphaAutomationTrackRegion;
import app.anim.FloatAutomationTrackRegion;
import app.anim.SliceAutomationTrackRegion;
import app.anim.SliceXState;
import app.animation.AnimationPresets;
import app.animation.AnimationUtilsKt;
import app.animation.SliceLabels;
import app.animation.UriUtils;
import app.animation4.PlayerCache;
import app.callbacks.AppGlobals;
import app.callbacks.ImageSource;
import app.callbacks.Marker;
import app.callbacks2.CircleClipAnimator;
import app.callbacks2.ExportMode;
import app.callbacks2.OffsetAnimatable;
import app.callbacks2.PreviewMode;
import app.codes.CodeEnum;
import app.collections.CollectionOps;
import app.collections.EmptyItems;
import app.collections.SetOps;
import app.context.ContextHolder;
import app.effects.AnimatorExtensions;
import app.functions.Callback;
import app.json.JsonDefaults;
import app.lang.LazyValue;
import app.lang.ValuePair;
import app.location.LocationInfo;
import app.media.AudioPlayer;
import app.ranges.IntInterval;
import app.reveal.AbstractAnimation;
import app.reveal.AlphaUpdater;
import app.reveal.AnimationBuilder;
import app.reveal.AnimationController;
import app.reveal.AutomationRegionEntity;
import app.reveal.CircularParams;
import app.reveal.FrameAnimator;
import app.reveal.LabelBuilder;
import app.reveal.LinearFloatAnimator;
import app.reveal.LottieRevealParams;
import app.reveal.ParallelAnimation;
import app.reveal.ProgressUpdater;
import app.reveal.ResetViewAlpha;
import app.reveal.RevealAnimation;
import app.reveal.RotationLambda;
import app.reveal.ScaleXLambda;
import app.reveal.ScaleYUpdater;
import app.reveal.SliceEndAction;
import app.reveal.SliceParams;
import app.reveal.SliceResetAction;
import app.reveal.TranslationXUpdater;
import app.reveal.TranslationYUpdater;
import app.reveal.TypeInRevealParams;
import app.reveal.ViewAction;
import app.reveal.ViewCallbackAction;
import app.reveal.ViewEndAction;
import app.reveal.ViewSetupAction;
import app.script.ArgChecks;
import app.script.Checks;
import app.script.ScriptArray;
import app.script.ScriptError;
import app.script.ScriptFunction;
import app.script.ScriptNumber;
import app.script.ScriptValue;
import app.script.ThrowingSupplier;
import app.state.SharedState;
import app.strings.StringMatching;
import app.strings.StringTrimming;
import app.system.PropertyConstants;
import app.text.EffectBuilder;
import ui.util.ViewUtilsKt;

/**
 * Library code (script arrays, location, binary search, system properties, cipher and releasable
 * helpers) that the decompiler merged into ArrayUtils; nothing in the app calls it.
 */
public class ArrayUtilsLibraryFragments implements EngineFactory, ObjectConsumer, ValueSupplier {

    /**
     * A mutable static with no initializer here, so it is null until some code assigns it, and
     * every caller sees the same value.
     */
    public static SharedState sharedState;
    /**
     * Built once at class load. INSTANCE and ALTERNATE are two distinct ArrayUtils objects.
     */
    public static final SelectorTask SELECTOR_TASK = new SelectorTask(2);
    public static final ArrayUtils INSTANCE = new ArrayUtils();
    public static final SelectorCallback SELECTOR_CALLBACK = new SelectorCallback(0);
    public static final ArrayUtils ALTERNATE = new ArrayUtils();

    /**
     * Visits the indices that array.keys() yields and skips those that hasIndex reports empty. The
     * callback gets the element, the index as a ScriptNumber and the array. Results keep their
     * source index, so a skipped value leaves a gap in result.
     */
    @NonNull
    public static ScriptArray filterArray(@NonNull ScriptArray array,
                                          @NonNull Interpreter interpreter,
                                          @NonNull ScriptFunction callback,
                                          Boolean stopValue,
                                          @Nullable Boolean skipValue) {
        ScriptArray result = new ScriptArray();
        Iterator<Integer> iterator = array.keys();
        while (iterator.hasNext()) {
            int index = iterator.next();
            if (array.hasIndex(index)) {
                ScriptValue scriptValue = callback.invoke(
                        interpreter,
                        Arrays.asList(
                                array.getAt(index),
                                new ScriptNumber((double) index),
                                array));
                // A callback value equal to stopValue ends the walk and returns what has been
                // collected so far. With a null stopValue, equals never matches, so nothing stops
                // the walk early.
                if (scriptValue.getValue().equals(stopValue)) return result;
                // A null skipValue keeps every value. Otherwise, values whose getValue equals
                // skipValue are left out, and the index stays empty in result.
                if ((skipValue == null) || !scriptValue.getValue().equals(skipValue))
                    result.setAt(index, scriptValue);
            }
        }
        return result;
    }

    @NonNull
    public static LocationInfo buildTimestampedLocation(@NonNull RawLocation rl, boolean isShowe) {
        // Copies providers into a new HashSet, which drops duplicates. A null list stays null
        // rather than becoming an empty set.
        HashSet<String> providers = rl.providers != null ? new HashSet<>(rl.providers) : null;
        Date timestamp = new Date(rl.timeMillis);
        // Kind 1 maps to precision 2 and kind 2 maps to 3. Any other kind, 0 included, maps to 1.
        int precision = 1;
        if (rl.kind == 1) {
            precision = 2;
        } else if (rl.kind == 2) {
            precision = 3;
        }
        return new LocationInfo(timestamp, precision, providers, isShowe, rl.location);
    }

    /**
     * Folds the array with a script callback that receives the accumulator, the element, the index
     * and the array. The walk goes from the front when forward is true and from the back
     * otherwise.
     */
    @NonNull
    public static ScriptValue reduceArray(@NonNull ScriptArray array, @NonNull Interpreter interpreter, @NonNull List<ScriptValue> arguments, boolean forward) {
        // Accepts one or two arguments: the callback and an optional initial value.
        ArgChecks.checkMin("reduce", 1, arguments);
        ArgChecks.checkMax("reduce", 2, arguments);

        ScriptValue callbackValue = interpreter.evaluate(arguments.get(0));
        if (!(callbackValue instanceof ScriptFunction))
            throw new IllegalArgumentException("Callback should be a method");

        ScriptValue initialValue = null;
        if (arguments.size() == 2) {
            initialValue = interpreter.evaluate(arguments.get(1));
            if (initialValue instanceof ScriptError)
                throw new IllegalArgumentException("Failed to parse initial value");
        } else {
            // Without an initial value, the first visited element seeds the accumulator, so an
            // empty array has nothing to return and throws.
            if (array.size() == 0)
                throw new IllegalStateException("Empty array with no initial value error");
        }
        ScriptFunction callback = (ScriptFunction) callbackValue;
        int sourceArraySize = array.size();
        // Example: a size of 4 walked backward gives start 3, end 0 and step -1.
        int start = forward ? 0 : sourceArraySize - 1;
        int end = forward ? sourceArraySize - 1 : 0;
        int step = (true == forward) ? 1 : -1;

        int currentIndex = start;
        ScriptValue currentValue;
        if (initialValue == null) {
            // Seeding takes the element at start and moves one step on, so the callback first sees
            // the second visited element. Example: a forward walk over [1, 2, 3] with no initial
            // value calls back for indices 1 and 2 only.
            currentValue = array.getAt(currentIndex);
            currentIndex += step;
        } else {
            currentValue = initialValue;
        }

        // (end - currentIndex) * step stays non-negative exactly while currentIndex has not passed
        // end in the walk's direction, so one test serves both directions. For an empty array with
        // an initial value, the product is -1 in both directions and the initial value comes back
        // untouched.
        while ((end - currentIndex) * step >= 0) {
            // Empty indices are stepped over without a callback, so the accumulator stays
            // unchanged.
            if (array.hasIndex(currentIndex)) {
                ScriptValue nextValue = callback.invoke(interpreter, Arrays.asList(currentValue, array.getAt(currentIndex), new ScriptNumber((double) currentIndex), array));
                // A ScriptError from the callback ends the whole reduce with IllegalStateException
                // rather than becoming the accumulator.
                if (nextValue instanceof ScriptError)
                    throw new IllegalStateException("Reduce operation failed");
                currentValue = nextValue;
            }
            currentIndex += step;
        }
        return currentValue;
    }

    public static void addIfNotEmpty(List<String> list, ValueHolder stringHolder) {
        // The held value must be a String or null. TextUtils.isEmpty treats both null and "" as
        // empty, so neither is added.
        final String string = (String) stringHolder.get();
        if (!TextUtils.isEmpty(string)) {
            list.add(string);
        }
    }

    public static final int[] BADGE_ATTRS = {R.attr.badgeBackgroundColor, R.attr.badgePosition, R.attr.badgeTextColor};

    /**
     * Shared zero-length arrays, which hold no element that anyone could change.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first {@code size} elements of the given array for {@code key}.
     * Returns the index of the key, or the bitwise complement of its insertion point
     * if it is not present.
     *
     * <p>The array must contain integers in ascending order.
     */
    public static int binarySearchInts(
            int[] array, int size, int key) {
        // hi starts at size - 1, so only the first size slots are searched. A size of 0 ends at
        // once with ~0, which is -1.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even when the sum overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid; // key found
            }
        }
        // Example: searching [1, 3, 5] for 4 narrows to lo 2 and returns ~2, which is -3, and
        // applying ~ to that result gives back insertion point 2. With repeated keys, any matching
        // index may be returned.
        return ~lo; // key not found.
    }

    /**
     * Searches the first {@code size} elements of the given array for {@code key}.
     * Returns the index of the key, or the bitwise complement of its insertion point
     * if it is not present.
     *
     * <p>The array must contain longs in ascending order.
     */
    public static int binarySearchLongs(
            long[] array, int size, long key) {
        // The same search as binarySearchInts over long values. The index and the result stay int.
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];
            if (midVal < key) {
                lo = mid + 1;
            } else if (midVal > key) {
                hi = mid - 1;
            } else {
                return mid; // key found
            }
        }
        return ~lo; // key not found.
    }

    public static final int checkRadix(int radix) {
        // Accepts radixes 2 through 36 inclusive and returns the radix unchanged. Any other radix
        // throws IllegalArgumentException.
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(androidx.appcompat.widget.r0_2.a("radix ", radix, " was not in valid range ")
                    .append(new IntInterval(2, 36)).toString());
        }
        return radix;
    }

    public static boolean areEqual(Object p1, Object p2) {
        // Two nulls are equal, and a null never equals a non-null value. Otherwise p1.equals
        // decides.
        return (p1 == p2) || ((p1 != null) && p1.equals(p2));
    }

    public static final boolean charsMatch(char expected, char actual, boolean ignoreCase) {
        if (expected == actual)
            return true;

        if (!ignoreCase)
            return false;

        // Upper-case forms are compared first, then the lower-case forms of those, so characters
        // that match under only one of the two case mappings still count as equal. Example: with
        // ignoreCase true, 'a' and 'A' match at the first of these tests.
        char e1 = Character.toUpperCase(expected);
        char a1 = Character.toUpperCase(actual);

        return e1 == a1 || Character.toLowerCase(e1) == Character.toLowerCase(a1);
    }

    public static boolean isAsciiByte(byte value) {
        // Bytes 0 through 127 are non-negative. Bytes from 0x80 upward are negative as Java signed
        // bytes, so they fail.
        return value >= (byte) 0;
    }

    public static boolean isLeadByteValid(byte value) {
        // True for -64 through 127, which are 0x00 to 0x7F and 0xC0 to 0xFF unsigned. False for
        // -128 through -65, which are 0x80 to 0xBF.
        return value > -65;
    }

    public static final String classSimpleName(Object value) {
        Checks.checkParam(value, "$this$classSimpleName");
        // getSimpleName returns an empty string for anonymous classes.
        return value.getClass().getSimpleName();
    }

    public static final String hexAddress(Object value) {
        Checks.checkParam(value, "$this$hexAddress");
        // identityHashCode ignores any overridden hashCode. Distinct objects can share a value, so
        // the hex string is a label, not a unique key.
        String string = Integer.toHexString(System.identityHashCode(value));
        Checks.checkExpression(string, "Integer.toHexString(System.identityHashCode(this))");
        return string;
    }

    public static final ContextHolder getContextOf(JsonDefaults defaults) {
        Checks.requireParam(defaults, "<this>");
        // Returns defaults.context as stored, with no copy or fallback.
        return defaults.context;
    }

    public static int alignUp4(int size) {
        // Converts the count to bytes at 4 per element, grows that with growCapacity and converts
        // back. Example: alignUp4(6) gives growCapacity(24), which is 52, and 52 divided by 4 is
        // 13. alignUp8 does the same at 8 bytes per element.
        return growCapacity(size * 4) / 4;
    }

    public static int alignUp8(int size) {
        return growCapacity(size * 8) / 8;
    }

    public static int growCapacity(int size) {
        for (int i = 4; i < 32; i++) {
            // Candidates are 2^i minus 12 for i from 4 upward: 4, 20, 52, 116 and so on, and the
            // first candidate that is at least size wins. Example: size 10 is above 4 and at most
            // 20, so 20 is returned.
            int value = (1 << i) - 12;
            if (size <= value) {
                return value;
            }
        }
        // When no candidate is large enough, size comes back unchanged.
        return size;
    }


    /**
     * Bit 4 of mask forces min to 1, and bit 8 lifts max to Integer.MAX_VALUE. Other bits and
     * unused are ignored. Example: mask 12 with min 5 and max 10 reads with the range
     * 1..Integer.MAX_VALUE.
     */
    public static int readIntPropertyDefault(String str, int defaultValue, int min, int max, int mask, Object unused) {
        if ((mask & 4) != 0) {
            min = 1;
        }
        if ((mask & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        // readLongProperty returns only the default or a value within min..max, and all of these
        // are int-sized here, so the narrowing cast keeps the value.
        return (int) readLongProperty(str, (long) defaultValue, (long) min, (long) max);
    }

    /**
     * Follows the same mask rules as readIntPropertyDefault, except that bit 8 lifts max to
     * Long.MAX_VALUE.
     */
    public static long readLongPropertyDefault(String str, long defaultValue, long min, long max, int mask, Object unused) {
        if ((mask & 4) != 0) {
            min = 1;
        }
        if ((mask & 8) != 0) {
            max = Long.MAX_VALUE;
        }
        return readLongProperty(str, defaultValue, min, max);
    }

    public static final String readSystemProperty(String name) {
        int ignored = PropertyConstants.value;
        String property = null;
        try {
            // A SecurityException from System.getProperty leaves property null, so a denied read
            // looks the same as an unset property.
            property = System.getProperty(name);
        } catch (SecurityException e) {
        }
        return property;
    }

    /**
     * An unset property returns defaultValue with no range check. A set property must parse as a
     * decimal long within min..max, or IllegalStateException is thrown.
     */
    public static final long readLongProperty(String name, long defaultValue, long min, long max) {
        Checks.checkParam(name, "propertyName");
        String property = readSystemProperty(name);
        if (property != null) {
            checkRadix(10);
            // Parses the value as a decimal long; stays null when it is malformed or overflows.
            Long parsed = null;
            int length = property.length();
            if (length != 0) {
                int index = 0;
                // Digits accumulate as a negative number so that Long.MIN_VALUE, whose magnitude
                // exceeds Long.MAX_VALUE, fits. negative stays true only for a leading '-', and
                // the final step flips the sign for every other valid input.
                char firstChar = property.charAt(0);
                boolean negative = true;
                long limit = -9223372036854775807L;
                boolean valid = true;
                if (firstChar < '0') {
                    // A lone sign character is rejected, as is any other leading character below
                    // '0'.
                    if (length == 1) {
                        valid = false;
                    } else if (firstChar == '-') {
                        // Negative input may reach Long.MIN_VALUE, while positive input stops at
                        // -Long.MAX_VALUE before the sign flip.
                        limit = Long.MIN_VALUE;
                        index = 1;
                    } else if (firstChar == '+') {
                        negative = false;
                        index = 1;
                    } else {
                        valid = false;
                    }
                } else {
                    negative = false;
                }
                if (valid) {
                    long result = 0L;
                    long limitBeforeMultiply = -256204778801521550L;
                    while (true) {
                        if (index >= length) {
                            parsed = negative ? result : -result;
                            break;
                        }
                        // Character.digit also accepts non-ASCII Unicode digits. Any non-digit
                        // stops parsing with parsed still null.
                        int digit = Character.digit((int) property.charAt(index), 10);
                        if (digit < 0) {
                            break;
                        }
                        // The bound starts coarse. The first time result drops below it, it is
                        // replaced by limit / 10 and checked again, and from then on any result
                        // below it would overflow on the multiply.
                        if (result < limitBeforeMultiply) {
                            if (limitBeforeMultiply != -256204778801521550L) {
                                break;
                            }
                            limitBeforeMultiply = limit / 10;
                            if (result < limitBeforeMultiply) {
                                break;
                            }
                        }
                        long multiplied = result * 10;
                        // multiplied - digit must not go below limit. Example:
                        // "9223372036854775808" reaches multiplied -9223372036854775800 against
                        // limit + 8 = -9223372036854775799 and is rejected. The same digits after
                        // '-' meet Long.MIN_VALUE exactly and parse.
                        if (multiplied < limit + digit) {
                            break;
                        }
                        result = multiplied - digit;
                        index++;
                    }
                }
            }
            // Empty, sign-only, non-numeric and overflowing values all end up here.
            if (parsed == null) {
                String message = "System property '" + name + "' has unrecognized value '" + property + "'";
                throw new IllegalStateException(message.toString());
            }
            defaultValue = parsed;
            // Example: a property of 50 with a range of 1..10 throws, and the message gives the
            // name, the range and the parsed value.
            if (min > defaultValue || max < defaultValue) {
                StringBuilder builder = new StringBuilder();
                builder.append("System property '");
                builder.append(name);
                builder.append("' should be in range ");
                builder.append(min);
                builder.append("..");
                builder.append(max);
                builder.append(", but is '");
                builder.append(defaultValue);
                builder.append('\'');
                throw new IllegalStateException(builder.toString().toString());
            }
        }
        return defaultValue;
    }

    public static int toCode(CodeEnum value) {
        // Ordinal 0 maps to 1, ordinal 1 to 3, ordinal 2 to 2, and any later ordinal to 0, so the
        // result depends on the order in which CodeEnum declares its constants.
        int ordinal = value.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return 0;
                }
                return 2;
            }
            return 3;
        }
        return 1;
    }

    // Retries with the caller identity cleared when the first call is denied.
    public static Object callWithClearedIdentity(ThrowingSupplier supplier) {
        Object result;
        try {
            result = supplier.get();
        } catch (SecurityException e) {
            // Binder.clearCallingIdentity makes the retry run as this process instead of as the
            // caller. The finally block restores the caller's identity even if the retry throws,
            // and a second SecurityException propagates.
            long identity = Binder.clearCallingIdentity();
            try {
                result = supplier.get();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
        return result;
    }

    public static final List optStringList(JSONObject object, String key) throws JSONException {
        // optJSONArray gives null both for a missing key and for a value that is not an array, so
        // either case returns null rather than an empty list.
        JSONArray array = object.optJSONArray(key);
        if (array != null) {
            ArrayList list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            // Callers get a read-only view, so add or set on it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableList(list);
        }
        return null;
    }

    @Override
    public Object getInstance(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider lets Cipher pick the first installed provider that supports the
        // transformation. Otherwise only the given provider is asked.
        return provider == null ? Cipher.getInstance(transformation) : Cipher.getInstance(transformation, provider);
    }

    @Override
    public void accept(Object value) {
        ((Releasable) value).release();
    }

    @Override
    public Object get() {
        // Always returns -1, boxed as an Integer because the declared return type is Object.
        return -1;
    }
}
