/*
 * Shows a splash layout for one second, then prepares the app's stored settings and opens the
 * Niveles screen. onCreate schedules a one-shot timer task. When the task fires, it reads the
 * private "carrerapalabras" preferences. On the first run it seeds every default setting plus
 * ninety two-digit keys, each set to "0". On later runs it only sets "musica" back to "1". Both
 * the task and onDestroy cancel the same Timer, which is held in a field.
 */
package com.obvonix.carrerapalabras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    int nivel = 0;
    /**
     * Held as a field so the anonymous task and onDestroy reach the same Timer instance.
     */
    Timer timSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout stays on screen for the whole one-second delay before the task fires.
        setContentView(R.layout.activity_main);

        // Declared final so the anonymous TimerTask can capture it; the task reads settings
        // through this object.
        final SharedPreferences mPrefs = getSharedPreferences("carrerapalabras", MODE_PRIVATE);
        // One editor serves every write in the task, so edits from both branches go through the
        // same object.
        final SharedPreferences.Editor editor = mPrefs.edit();

        timSplash = new Timer();
        // The TimerTask runs once, 1000 ms later, on the Timer's own background thread rather than
        // the main thread, then ends that thread. Destroying the splash first cancels it.
        timSplash.schedule(new TimerTask() {

            @Override
            public void run() {
                // On a fresh install the key is missing, so getString returns the default "",
                // contains("si") is false and the seeding branch runs. After that run the stored
                // "si" matches. Any stored value that merely contains "si" also counts as already
                // started.
                if (mPrefs.getString("yainiciado", "").contains("si")) {
                    // Returning users keep all their other stored values; only the music setting
                    // is written again.
                    editor.putString("musica", "1").apply();
                } else {
                    // Each apply() puts the edits made so far into the in-memory preferences at
                    // once and writes them to disk in the background, so later reads see them even
                    // before the disk write ends.
                    editor.putString("yainiciado", "si").apply();
                    // Uses the same two-digit, zero-padded form as the keys seeded below, for
                    // example "00".
                    editor.putString("nivel", "00").apply();
                    editor.putString("entransicion", "no").apply();
                    editor.putString("versubnivel", "0").apply();
                    editor.putString("muestradialogo", "si").apply();
                    editor.putString("sonidoactivado", "si").apply();
                    editor.putString("musica", "1").apply();
                    // Seeds the keys "00" through "89", ninety entries in all, each with the value
                    // "0". Nothing loops over this range, so each key has its own line.
                    editor.putString("00", "0").apply();
                    editor.putString("01", "0").apply();
                    editor.putString("02", "0").apply();
                    editor.putString("03", "0").apply();
                    editor.putString("04", "0").apply();
                    editor.putString("05", "0").apply();
                    editor.putString("06", "0").apply();
                    editor.putString("07", "0").apply();
                    editor.putString("08", "0").apply();
                    editor.putString("09", "0").apply();
                    editor.putString("10", "0").apply();
                    editor.putString("11", "0").apply();
                    editor.putString("12", "0").apply();
                    editor.putString("13", "0").apply();
                    editor.putString("14", "0").apply();
                    editor.putString("15", "0").apply();
                    editor.putString("16", "0").apply();
                    editor.putString("17", "0").apply();
                    editor.putString("18", "0").apply();
                    editor.putString("19", "0").apply();
                    editor.putString("20", "0").apply();
                    editor.putString("21", "0").apply();
                    editor.putString("22", "0").apply();
                    editor.putString("23", "0").apply();
                    editor.putString("24", "0").apply();
                    editor.putString("25", "0").apply();
                    editor.putString("26", "0").apply();
                    editor.putString("27", "0").apply();
                    editor.putString("28", "0").apply();
                    editor.putString("29", "0").apply();
                    editor.putString("30", "0").apply();
                    editor.putString("31", "0").apply();
                    editor.putString("32", "0").apply();
                    editor.putString("33", "0").apply();
                    editor.putString("34", "0").apply();
                    editor.putString("35", "0").apply();
                    editor.putString("36", "0").apply();
                    editor.putString("37", "0").apply();
                    editor.putString("38", "0").apply();
                    editor.putString("39", "0").apply();
                    editor.putString("40", "0").apply();
                    editor.putString("41", "0").apply();
                    editor.putString("42", "0").apply();
                    editor.putString("43", "0").apply();
                    editor.putString("44", "0").apply();
                    editor.putString("45", "0").apply();
                    editor.putString("46", "0").apply();
                    editor.putString("47", "0").apply();
                    editor.putString("48", "0").apply();
                    editor.putString("49", "0").apply();
                    editor.putString("50", "0").apply();
                    editor.putString("51", "0").apply();
                    editor.putString("52", "0").apply();
                    editor.putString("53", "0").apply();
                    editor.putString("54", "0").apply();
                    editor.putString("55", "0").apply();
                    editor.putString("56", "0").apply();
                    editor.putString("57", "0").apply();
                    editor.putString("58", "0").apply();
                    editor.putString("59", "0").apply();
                    editor.putString("60", "0").apply();
                    editor.putString("61", "0").apply();
                    editor.putString("62", "0").apply();
                    editor.putString("63", "0").apply();
                    editor.putString("64", "0").apply();
                    editor.putString("65", "0").apply();
                    editor.putString("66", "0").apply();
                    editor.putString("67", "0").apply();
                    editor.putString("68", "0").apply();
                    editor.putString("69", "0").apply();
                    editor.putString("70", "0").apply();
                    editor.putString("71", "0").apply();
                    editor.putString("72", "0").apply();
                    editor.putString("73", "0").apply();
                    editor.putString("74", "0").apply();
                    editor.putString("75", "0").apply();
                    editor.putString("76", "0").apply();
                    editor.putString("77", "0").apply();
                    editor.putString("78", "0").apply();
                    editor.putString("79", "0").apply();
                    editor.putString("80", "0").apply();
                    editor.putString("81", "0").apply();
                    editor.putString("82", "0").apply();
                    editor.putString("83", "0").apply();
                    editor.putString("84", "0").apply();
                    editor.putString("85", "0").apply();
                    editor.putString("86", "0").apply();
                    editor.putString("87", "0").apply();
                    editor.putString("88", "0").apply();
                    editor.putString("89", "0").apply();
                }

                // Reached after either branch, so the next screen opens whether or not seeding
                // happened; this call is made from the timer thread.
                Intent in = new Intent(MainActivity.this, Niveles.class);
                startActivity(in);

                // Replaces the default transition for the startActivity call just above with a
                // fade, so it has to come after that call.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // The only task has done its work, so this releases the Timer and lets its thread
                // end at once.
                timSplash.cancel();

            }

        }, 1000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the delay has not yet passed, this drops the task, so neither the seeding nor the
        // start of Niveles happens. After the task has run, the Timer is already cancelled and
        // this call has no further effect.
        timSplash.cancel();
    }
}
