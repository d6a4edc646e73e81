/*
 * Plays the game's background music, picking the track from the "musica" value in the
 * "carrerapalabras" preferences. onCreate reads that value and builds a MediaPlayer,
 * onStartCommand starts it, and onDestroy stops and releases it. The choice is read only in
 * onCreate, so callers change tracks by writing "musica" and then stopping and starting the
 * service, which builds a new player.
 */
package com.obvonix.carrerapalabras;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

public class BackgroundSoundService extends Service {
    SharedPreferences.Editor editor;
    MediaPlayer player;
    private static final String TAG = null;
    SharedPreferences mPrefs;

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        try {
            getResources().openRawResource(R.raw.animals).close();
            getResources().openRawResource(R.raw.animals).close();
            getResources().openRawResource(R.raw.animals).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Same preferences file that the game screens write "musica" into before starting this
        // service.
        mPrefs =  getSharedPreferences("carrerapalabras", MODE_PRIVATE);
        editor = mPrefs.edit();

        String cadena = mPrefs.getString("musica", "");

        // Only "1", "2" and "3" create a player; any other value leaves it null and plays nothing.
        // "3" plays once at low volume.
        switch (cadena){

            case "1":player = MediaPlayer.create(this, R.raw.animals);
                player.setLooping(true);
                player.setVolume(100,100);
                break;

            case "2": player = MediaPlayer.create(this, R.raw.assignment);
                player.setLooping(true);
                player.setVolume(100,100);
                break;

            case "3": player = MediaPlayer.create(this, R.raw.finale);
                player.setLooping(false);
                player.setVolume(0.09f,0.09f);
                break;

        }

    }

    /**
     * Runs on every startService call, so a player that is already built is started again each
     * time; with no player nothing happens.
     */
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (player != null) {
            player.start();
        }

        // The system recreates the service after killing it.
        return START_STICKY;
    }

    public void onStart(Intent intent, int startId)
    {
    }
    public void onPause()
    {

    }
    public void onStop()
    {

    }
    public void onLowMemory()
    {

    }
    @Override
    public void onDestroy()
    {
        // The player is null when "musica" held no known choice, so there is nothing to release.
        if (player != null) {
            player.stop();
            player.release();
        }

    }

    public IBinder onUnBind(Intent arg0)
    {
        return null;
    }

}
