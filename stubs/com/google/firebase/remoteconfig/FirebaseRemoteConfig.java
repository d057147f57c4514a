// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served): there is no
// Remote Config backend, so the values are the app's in-app defaults, read from its defaults XML resource
// (<defaultsMap><entry><key/><value/></entry>…) or given as a map; a fetch fails and leaves them in force.
// Tasks are the real com.google.android.gms.tasks ones, already complete.
package com.google.firebase.remoteconfig;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    /**
     * Held in memory only, for the life of the process; the SDK also keeps its defaults in a file
     * of the app.
     */
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with those of an XML resource of the app. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Resources resources = FirebaseApp.getInstance().getApplicationContext().getResources();
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = resources.getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (tag.equals("value")) value = "";
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) parsed.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) key = parser.getText();
                    else if (tag.equals("value")) value = parser.getText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A bad resource gives a failed Task here; the SDK's parser logs the error and keeps
            // the entries it read before it.
            return Tasks.forException(new FirebaseRemoteConfigClientException("Could not read the defaults resource", e));
        }
        return replaceDefaults(parsed);
    }

    /** Replaces the defaults with a map of keys to values (String, Boolean, numbers, or UTF-8 bytes). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        Map<String, String> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            Object value = entry.getValue();
            converted.put(entry.getKey(),
                    value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
        return replaceDefaults(converted);
    }

    private synchronized Task<Void> replaceDefaults(Map<String, String> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Fails: there is no backend to fetch from, and the defaults stay active. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new FirebaseRemoteConfigClientException(
                "No Remote Config backend in this build (minimum fetch interval "
                        + settings.getMinimumFetchIntervalInSeconds() + " s): the in-app defaults stay in force"));
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value == null ? DEFAULT_VALUE_FOR_BOOLEAN : TRUE_REGEX.matcher(value.trim().toLowerCase(Locale.ROOT)).matches();
    }
}
