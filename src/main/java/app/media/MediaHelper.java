/*
 * Static helpers and per-device settings for media export. Color helpers move channels between
 * sRGB and linear light so that blends happen in linear space, and a builder wraps one
 * guideline-position track in a root animation. Device matching compares Build brand, manufacturer
 * and model against entry lists. Its result, or a map key chosen by it, is the fallback for
 * encoder width, safe memory and the export flags, all kept in the default SharedPreferences. A
 * stored preference value takes precedence over the device-derived fallback.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.Guideline;

import app.animation.AnimationPresets;
import app.animation.AnimationUtilsKt;
import app.animation.MathKt;

import com.obnotra.storymaker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.callbacks.DeviceModel;

import app.reveal.AnimationController;
import app.reveal.AutomationRegionEntity;
import app.reveal.LinearFloatAnimator;
import app.reveal.NoOpActionA;
import app.reveal.NoOpActionC;
import app.reveal.NoOpActionD;
import app.reveal.ParallelCustomAnimation;

import app.anim.AnimatedProperty;
import app.anim.AutomationPack;
import app.anim.FloatAutomationTrackRegion;
import app.anim.LoopType;

import app.encoder.EncoderParams;

import kotlin.collections.SetsKt;

import kotlin.Pair;

import androidx.preference.PreferenceManager;

public class MediaHelper {

    /**
     * INSTANCE and DEFAULT_INSTANCE are two separate objects; the class has only static fields, so
     * either one serves the instance methods equally.
     */
    static final public MediaHelper INSTANCE;
    /**
     * Attribute id arrays for shadow, gravity and dot styling; anything that indexes into them
     * depends on this exact order.
     */
    static public final int[] SHADOW_ATTRS;
    static public final int[] GRAVITY_ATTRS;
    static public final int[] DOT_ATTRS;
    static final public MediaHelper DEFAULT_INSTANCE;
    static {
        INSTANCE = new MediaHelper();
        SHADOW_ATTRS = new int[]{android.R.attr.foreground, R.attr.backgroundColor, R.attr.cornerRadius,
                R.attr.cornerRadiusBL, R.attr.cornerRadiusBR, R.attr.cornerRadiusTL, R.attr.cornerRadiusTR,
                R.attr.foregroundColor, R.attr.shadowColor, R.attr.shadowDx, R.attr.shadowDy, R.attr.shadowMargin,
                R.attr.shadowMarginBottom, R.attr.shadowMarginLeft, R.attr.shadowMarginRight, R.attr.shadowMarginTop,
                R.attr.shadowRadius};
        GRAVITY_ATTRS = new int[]{R.attr.layout_gravity};
        DOT_ATTRS = new int[]{R.attr.dotColor, R.attr.dotCount, R.attr.dotRadius, R.attr.dotSeparation, R.attr.fadingDotCount, R.attr.selectedDotColor, R.attr.selectedDotRadius, R.attr.supportRTL, R.attr.verticalSupport};
        DEFAULT_INSTANCE = new MediaHelper();
    }

    /**
     * sRGB decoding of a 0..1 channel: linear below 0.04045, a 2.4 power curve above it. For
     * example, 0.5 gives about 0.214, and 0.04045 gives about 0.00313, the threshold linearToSrgb
     * uses, so the two functions meet at the joint.
     */
    public static float srgbToLinear(float v) {
        return v <= 0.04045f ? v / 12.92f : (float)Math.pow((v + 0.055f) / 1.055f, 2.4000000953674316);
    }

    /**
     * Inverse of srgbToLinear, using the 1/2.4 exponent, the 1.055 scale and the 0.055 offset;
     * 0.214 maps back to about 0.5.
     */
    public static float linearToSrgb(float v) {
        return v <= 0.0031308f ? v * 12.92f : (float)(Math.pow(v, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    // Bits of defaultsMask select default values for the omitted arguments.
    public static AnimationController createGuidelineAnimation(Guideline guideline, String tag, float from, float to, float initialValue, LoopType loopType, Interpolator curve, long durationMs, long startMs, int defaultsMask) {
        // Bit 4 resets from before bit 16 is read, so a defaulted initial value picks up the
        // defaulted start. For example, mask 28 (4|8|16) gives from 0, end 100 and initial 0.
        if ((defaultsMask & 4) != 0) {
            from = 0.0f;
        }
        float end = (defaultsMask & 8) != 0 ? 100.0f : to;
        float initial = (defaultsMask & 16) != 0 ? from : initialValue;
        // A null curve from bit 64 becomes a LinearInterpolator when the track is built below.
        Interpolator interpolator = (defaultsMask & 64) != 0 ? null : curve;
        // startMs is reset before endMs is computed, so with bit 256 the track runs from 0 to
        // durationMs.
        if ((defaultsMask & 256) != 0) {
            startMs = 0L;
        }
        String name = Intrinsics.stringPlus("ROOT : ", tag);
        Set regions = SetsKt.setOf(new LinearFloatAnimator("", durationMs, startMs));
        LinearInterpolator body = new LinearInterpolator();
        AnimatedProperty.GuidelinePosition property = new AnimatedProperty.GuidelinePosition(guideline);
        long endMs = startMs + durationMs;
        Interpolator trackInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
        String trackName = Intrinsics.stringPlus(tag, ": ROOT: GUIDE");
        // One float track moves the guideline position from from to end over startMs..endMs, and
        // initial is passed as the pack's starting value.
        AutomationPack pack = AnimationUtilsKt.createAutomationPack(property, AnimationPresets.listOf(new FloatAutomationTrackRegion(from, end, trackInterpolator, null, trackName, startMs, endMs)), null, initial);
        List tracks = AnimationPresets.listOfNullable(new AutomationRegionEntity(pack));
        // The root animation is named "ROOT : " plus the tag and holds the single track, with the
        // NoOp action singletons filling the action arguments.
        return new ParallelCustomAnimation(regions, name, body, startMs, false, NoOpActionA.INSTANCE, null, NoOpActionC.INSTANCE, NoOpActionD.INSTANCE, null, tracks);
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times display density, truncated
     * by the int cast: 3dp at density 2.625 is 7.875 and returns 7.
     */
    public static int dpToPx(Context context, float dp) {
        Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        return (int)TypedValue.applyDimension(1, dp, metrics);
    }

    public static int blendColors(float fraction, int startColor, int endColor) {
        // Each channel is taken with an arithmetic shift and then & 255, so colors with the top
        // bit set still give 0..255. RGB channels are scaled to 0..1 and decoded to linear light
        // (128 becomes about 0.502, then about 0.216); alpha gets no gamma step.
        float a1 = (float)(startColor >> 24 & 255) / 255.0F;
        float r1 = srgbToLinear((float)(startColor >> 16 & 255) / 255.0F);
        float g1 = srgbToLinear((float)(startColor >> 8 & 255) / 255.0F);
        float b1 = srgbToLinear((float)(startColor & 255) / 255.0F);
        float r2 = srgbToLinear((float)(endColor >> 16 & 255) / 255.0F);
        float g2 = srgbToLinear((float)(endColor >> 8 & 255) / 255.0F);
        float b2 = srgbToLinear((float)(endColor & 255) / 255.0F);
        float a = MathKt.interpolate((float)(endColor >> 24 & 255) / 255.0F, a1, fraction, a1);
        float r = MathKt.interpolate(r2, r1, fraction, r1);
        float g = MathKt.interpolate(g2, g1, fraction, g1);
        float b = MathKt.interpolate(b2, b1, fraction, b1);
        // The mixed RGB values are encoded back to sRGB and scaled to 0..255 before rounding.
        float r3 = linearToSrgb(r) * 255.0F;
        float g3 = linearToSrgb(g) * 255.0F;
        float b3 = linearToSrgb(b) * 255.0F;
        // Packs the rounded channels as ARGB; an alpha of 255 sets the sign bit, so opaque results
        // are negative ints.
        return Math.round(a * 255.0F) << 24 | (Math.round(r3) << 16) | (Math.round(g3) << 8) | Math.round(b3);
    }

    /**
     * Wraps one pair in an immutable single-entry map; the Kotlin null check rejects a null pair
     * before the map is built.
     */
    public static final <K, V> Map<K, V> pairToMap(Pair<K, V> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "pair");
        Map<K, V> map = Collections.singletonMap(receiver.getFirst(), receiver.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        return map;
    }

    /**
     * Returns true for the first entry that matches this device. All fields are upper-cased with
     * Locale.US, so the comparison ignores case and the default locale has no effect. For example,
     * an entry with brand "xyz" and an empty model matches any device whose brand or manufacturer
     * is XYZ, and an entry with both fields empty matches every device.
     */
    public boolean matchesDeviceBlocklist(List<DeviceModel> blacklist) {
        String buildModel = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(buildModel, "MODEL");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String model = buildModel.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(model, "this as java.lang.String).toUpperCase(locale)");
        String buildManufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(buildManufacturer, "MANUFACTURER");
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String manufacturer = buildManufacturer.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(manufacturer, "this as java.lang.String).toUpperCase(locale)");
        String buildBrand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(buildBrand, "BRAND");
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        String brand = buildBrand.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(brand, "this as java.lang.String).toUpperCase(locale)");

        // An empty list returns false without iterating.
        if (!(blacklist instanceof Collection) || !blacklist.isEmpty()) {
            Iterator iterator = blacklist.iterator();

            while(iterator.hasNext()) {
                DeviceModel device = (DeviceModel)iterator.next();
                String value = device.getBrand();
                Locale itemLocale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(itemLocale, "US");
                String deviceBrand = value.toUpperCase(itemLocale);
                Intrinsics.checkNotNullExpressionValue(deviceBrand, "this as java.lang.String).toUpperCase(locale)");
                value = device.getModel();
                Intrinsics.checkNotNullExpressionValue(itemLocale, "US");
                String deviceModel = value.toUpperCase(itemLocale);
                Intrinsics.checkNotNullExpressionValue(deviceModel, "this as java.lang.String).toUpperCase(locale)");
                // An empty entry field matches any device
                boolean modelMatch;
                if (deviceModel.length() == 0) {
                    modelMatch = true;
                } else {
                    modelMatch = Intrinsics.areEqual(model, deviceModel);
                }

                // The entry brand is accepted when it equals either Build.BRAND or
                // Build.MANUFACTURER.
                boolean brandMatch = deviceBrand.length() == 0 || Intrinsics.areEqual(brand, deviceBrand) || Intrinsics.areEqual(manufacturer, deviceBrand);

                if (brandMatch && modelMatch) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The width is seeded once. While no width is stored (the -1 sentinel), it becomes the first
     * matching key of deviceWidths, or 1080, and is written back. After that the stored value is
     * read, so later changes to deviceWidths no longer apply.
     */
    public EncoderParams loadEncoderParams(Context context, Map deviceWidths) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences.getInt("ENCODER_PARAMS_WIDTH", -1) == -1) {
            Integer deviceWidth = findDeviceOverride(deviceWidths);
            int defaultWidth = deviceWidth == null ? 1080 : deviceWidth.intValue();
            // apply() updates the in-memory preferences at once, so the width read below already
            // sees this value, even though the disk write is asynchronous.
            preferences.edit().putInt("ENCODER_PARAMS_WIDTH", defaultWidth).apply();
        }
        String storedMime = preferences.getString("ENCODER_PARAMS_MIME", "video/avc");
        String mime = storedMime == null ? "video/avc" : storedMime;
        // Codec names are null when none is stored.
        String codec = preferences.getString("ENCODER_PARAMS_CODEC_V2", null);
        String storedAudioMime = preferences.getString("ENCODER_PARAMS_AUDIO_MIME", "audio/mp4a-latm");
        String audioMime = storedAudioMime == null ? "audio/mp4a-latm" : storedAudioMime;
        String audioCodec = preferences.getString("ENCODER_PARAMS_AUDIO_CODEC_V2", null);
        int bitrate = preferences.getInt("ENCODER_PARAMS_BITRATE", 6000000);
        float fps = preferences.getFloat("ENCODER_PARAMS_FPS", 60.0F);
        int iFrameInterval = preferences.getInt("ENCODER_PARAMS_IFRAME", 2);
        int width = preferences.getInt("ENCODER_PARAMS_WIDTH", 1080);
        // Height defaults to 0, because width is the only value seeded.
        int height = preferences.getInt("ENCODER_PARAMS_HEIGHT", 0);
        return new EncoderParams(mime, codec, audioMime, audioCodec, bitrate, fps, iFrameInterval, true, null, null, width, height);
    }

    // Returns the key of the first entry whose device list matches this device.
    public Integer findDeviceOverride(Map deviceValues) {
        // The map's iteration order decides which key wins when several lists match; an empty map
        // or no match returns null.
        Iterator iterator = deviceValues.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (matchesDeviceBlocklist((List) entry.getValue())) {
                return (Integer) entry.getKey();
            }
        }
        return null;
    }

    /**
     * A stored SAFE_MEMORY value, such as one written by setExportMode, takes precedence.
     * Otherwise the first matching device key is used, else 0, and this fallback is not stored.
     */
    public int getSafeMemory(Context context, Map deviceValues) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Integer deviceValue = findDeviceOverride(deviceValues);
        return preferences.getInt("SAFE_MEMORY", deviceValue == null ? 0 : deviceValue.intValue());
    }

    /**
     * A stored flag takes precedence; without one, the flag is on only for devices the list
     * matches. The two flags below follow the same pattern under their own keys. The device match
     * runs even when a stored flag exists.
     */
    public boolean isGlExportEnabled(Context context, List devices) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GL_EXPORT", matchesDeviceBlocklist(devices));
    }

    public boolean isOldDrainerExportEnabled(Context context, List devices) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("OLD_DRAINER_EXPORT", matchesDeviceBlocklist(devices));
    }

    public boolean isX2ExportEnabled(Context context, List devices) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("X2_EXPORT", matchesDeviceBlocklist(devices));
    }

    /**
     * Writes every key loadEncoderParams reads, through one editor, so they are applied together.
     * Storing a width also stops loadEncoderParams from seeding it again. A null codec name
     * removes its key, so the next load reads null again.
     */
    public void saveEncoderParams(Context context, EncoderParams params) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("ENCODER_PARAMS_MIME", params.getMimeType());
        editor.putString("ENCODER_PARAMS_CODEC_V2", params.getCodecName());
        editor.putString("ENCODER_PARAMS_AUDIO_MIME", params.getAudioMimeType());
        editor.putString("ENCODER_PARAMS_AUDIO_CODEC_V2", params.getAudioCodecName());
        editor.putInt("ENCODER_PARAMS_BITRATE", params.getBitrate());
        editor.putFloat("ENCODER_PARAMS_FPS", params.getFps());
        editor.putInt("ENCODER_PARAMS_IFRAME", params.getIFrameInterval());
        editor.putInt("ENCODER_PARAMS_WIDTH", params.getWidth());
        editor.putInt("ENCODER_PARAMS_HEIGHT", params.getHeight());
        editor.apply();
    }

    /**
     * From now on getSafeMemory returns this value instead of the device-based fallback.
     */
    public void setExportMode(Context context, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("SAFE_MEMORY", value).apply();
    }

    /** The app's preferences, where these settings and the migration flags are kept. */
    public SharedPreferences getInformation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Sizes a hash map with the 0.75 load factor so that it holds expectedSize entries without
     * resizing. For example, 0 gives 1, 2 gives 3, 3 gives 3/0.75+1 = 5, and 12 gives 17. Negative
     * input is returned unchanged.
     */
    public static final int nextCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else {
                // From 2^30 up, the result is pinned to Integer.MAX_VALUE instead of computed.
                if (expectedSize < 1073741824) {
                    expectedSize = (int)((float)expectedSize / 0.75F + 1.0F);
                } else {
                    expectedSize = Integer.MAX_VALUE;
                }
            }
        }

        return expectedSize;
    }
}
