/*
 * Robolectric tests of the score screen, Puntuacion, and of the background music service. Each
 * score test stores a round's results as strings, builds the screen and waits out its delay. It
 * then checks the book image chosen by score band, the stars kept for the current book, the
 * advance of nivel and the screens the two buttons open. The music tests start
 * BackgroundSoundService directly and inspect its player field through the MediaPlayer shadow.
 */
package com.obvonix.carrerapalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

public class PuntuacionTest extends AppTest {

    @Before
    public void seeded() {
        scores("0");
        // Sound off keeps the service out of most tests. nivel "05" names the book whose score key
        // "05" the screen updates.
        put("sonidoactivado", "no", "nivel", "05");
        // The score's AsyncTask runs its background part on the test's thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A round's stored results, then the score screen, after its 3.5 s wait for the book. */
    private static Puntuacion score(int total, int written, int errors, int time, int left) {
        // Values are stored as strings, the form in which the screen reads them.
        put("palabrastotales", "" + total, "palabrasescritas", "" + written, "errores", "" + errors,
                "tiempototal", "" + time, "tiemporestante", "" + left);
        Puntuacion puntuacion = Robolectric.buildActivity(Puntuacion.class).setup().get();
        // Right after setup the next button is still hidden and only appears after the wait.
        assertEquals(View.INVISIBLE, puntuacion.btnInicio.getVisibility());
        idle(3600);
        return puntuacion;
    }

    private static int book(Puntuacion puntuacion) {
        assertEquals(View.VISIBLE, puntuacion.ivLibroMedia.getVisibility());
        // getCreatedFromResId gives the resource a drawable was loaded from, so images are
        // compared by id.
        return shadowOf(puntuacion.ivLibroMedia.getDrawable()).getCreatedFromResId();
    }

    private static int particles(Puntuacion puntuacion, int drawable) {
        ViewGroup content = puntuacion.findViewById(android.R.id.content);
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Counts the particles that show one given star drawable, so each colour can be
            // counted on its own.
            if (child instanceof ImageView && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == drawable) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void scoreShowsTheBookAndItsStars() {
        // 100 % written - 10 % errors + 50 % of the time left = 140: three stars.
        Puntuacion puntuacion = score(20, 20, 2, 60, 30);

        assertEquals(R.drawable.librotressimple, book(puntuacion));
        assertTrue(particles(puntuacion, R.drawable.star_white) > 0);
        assertTrue(particles(puntuacion, R.drawable.star) > 0);
        assertTrue(particles(puntuacion, R.drawable.star_pink) > 0);
        assertEquals(0, particles(puntuacion, R.drawable.stargrande));
        idle(3500);
        // The three large stars, one per star earned, appear only after a further 3.5 s. The score
        // 3 is stored for book "05", and nivel moves on to "06".
        assertEquals(3, particles(puntuacion, R.drawable.stargrande));
        assertEquals("3", get("05"));
        assertEquals("06", get("nivel"));
    }

    @Test
    public void scoreBandsAtTheirEdgesAndTheBestStarsNeverGoDown() {
        // With 100 words, no errors and no time left, the score equals the words written, so each
        // pair tests one band edge: 30/31, 60/61 and 90/91. Book "05" starts at 2, so only 91
        // raises it, to 3, and a score of 30 earns no star and leaves nivel at "05".
        int[][] cases = { // words written of 100 (the score), book, stars kept for "05", nivel after
                {30, R.drawable.librocerosimple, 2, 5}, {31, R.drawable.librounosimple, 2, 6},
                {60, R.drawable.librounosimple, 2, 6}, {61, R.drawable.librodossimple, 2, 6},
                {90, R.drawable.librodossimple, 2, 6}, {91, R.drawable.librotressimple, 3, 6}};
        for (int[] c : cases) {
            // Resets before each case, because every score screen can change both nivel and "05".
            put("nivel", "05", "05", "2");
            Puntuacion puntuacion = score(100, c[0], 0, 100, 0);
            assertEquals("score " + c[0], c[1], book(puntuacion));
            assertEquals("score " + c[0], "" + c[2], get("05"));
            assertEquals("score " + c[0], "0" + c[3], get("nivel"));
        }
        // Errors and time left count too: 50 - 25 + 10 = 35.
        put("nivel", "05", "05", "0");
        // The percentages are taken of the 40 words and the 50 seconds: 20/40 = 50, 10/40 = 25 and
        // 5/50 = 10. The resulting 35 falls in the one-star band.
        assertEquals(R.drawable.librounosimple, book(score(40, 20, 10, 50, 5)));
    }

    @Test
    public void nivelKeepsTwoDigitsUpToTen() {
        // A score of 0 leaves nivel alone, so sumaNivel is then called directly on each stored
        // value.
        Puntuacion puntuacion = score(10, 0, 0, 10, 0);
        // Values below ten keep their leading zero, so "08" becomes "09" and "09" becomes "10".
        String[][] steps = {{"00", "01"}, {"08", "09"}, {"09", "10"}, {"10", "11"}, {"45", "46"}};
        for (String[] step : steps) {
            put("nivel", step[0]);
            puntuacion.sumaNivel();
            assertEquals(step[1], get("nivel"));
        }
    }

    @Test
    public void nextOpensTheNextBookOrTheListAfterALevelsTenth() {
        // All ten words with no errors and no time left make 100, which is three stars, and nivel
        // goes from "05" to "06".
        Puntuacion puntuacion = score(10, 10, 0, 30, 0);
        assertEquals(View.VISIBLE, puntuacion.btnInicio.getVisibility());
        assertEquals(View.VISIBLE, puntuacion.btnNiveles.getVisibility());

        assertEquals("06", get("nivel"));
        puntuacion.btnInicio.performClick();
        assertEquals(Inicio.class.getName(), opened(puntuacion));
        assertTrue(puntuacion.isFinishing());

        // From "19" nivel becomes "20", the first book of a new level, so the next button opens
        // the book list instead of a round.
        put("nivel", "19");
        Puntuacion another = score(10, 10, 0, 30, 0);
        assertEquals("20", get("nivel"));
        another.btnInicio.performClick();
        assertEquals(Subniveles.class.getName(), opened(another));
    }

    @Test
    public void booksRestartsTheFirstTrackAndOpensTheList() {
        put("sonidoactivado", "si");
        Puntuacion puntuacion = score(10, 10, 0, 30, 0);
        assertEquals("3", get("musica"));
        assertNotNull(shadowOf(puntuacion).getNextStoppedService());
        // With sound on, the screen sets musica to "3" and restarts the service. The empty loop
        // drains those starts so the restart made by the books button is seen alone.
        while (shadowOf(puntuacion).getNextStartedService() != null) { }

        puntuacion.btnNiveles.performClick();
        assertEquals("1", get("musica"));
        assertNotNull(shadowOf(puntuacion).getNextStoppedService());
        assertNotNull(shadowOf(puntuacion).getNextStartedService());
        assertEquals(Subniveles.class.getName(), opened(puntuacion));
    }

    private static MediaPlayer play(String musica) {
        put("musica", musica);
        // Starts the service with flags 0 and start id 1. Destroying it takes the player to END,
        // the state after release.
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        return player;
    }

    private static DataSource sound(int id) {
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
    }

    @Test
    public void musicPlaysTheTrackThatMusicaNames() {
        // The shadow MediaPlayer plays only the resources described to it, so the tracks are
        // registered first.
        describeSounds();
        MediaPlayer animals = play("1");
        assertEquals(sound(R.raw.animals), shadowOf(animals).getDataSource());
        assertTrue(animals.isLooping());

        MediaPlayer assignment = play("2");
        assertEquals(sound(R.raw.assignment), shadowOf(assignment).getDataSource());
        assertTrue(assignment.isLooping());

        MediaPlayer finale = play("3");
        assertEquals(sound(R.raw.finale), shadowOf(finale).getDataSource());
        assertFalse(finale.isLooping());
        // Track 3 plays once, not looping, at a left volume of 0.09.
        assertEquals(0.09f, shadowOf(finale).getLeftVolume(), 0.001f);
    }

    @Test
    public void anUnsetMusicaPlaysNothingAndTheServiceKeepsRunning() {
        // With musica removed no player is made, and destroy still works with player left null.
        prefs().edit().remove("musica").commit();
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        assertNull(service.get().player);
        service.destroy();
    }
}
