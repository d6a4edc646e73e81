package com.obvonix.carrerapalabras;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** What the tests share: the app's settings, the host's clock and the host's sound files. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("carrerapalabras", Context.MODE_PRIVATE);
    }

    /** Stores key, value, key, value... */
    static void put(String... keysAndValues) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /** All ninety book scores, as the splash seeds them, at the given value. */
    static void scores(String value) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < 90; i++) {
            editor.putString(String.format("%02d", i), value);
        }
        editor.commit();
    }

    static String get(String key) {
        return prefs().getString(key, null);
    }

    /** The class name of the next activity that the screen started. */
    static String opened(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The host's part: Robolectric's MediaPlayer plays only the sounds described to it. */
    static void describeSounds() {
        for (int id : new int[]{R.raw.animals, R.raw.assignment, R.raw.finale, R.raw.error}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }
}
