/*
 * Robolectric tests of the splash screen and of the level picker, Niveles. They cover how the
 * settings are seeded on the first launch and on later ones, and how the carousel of book images
 * follows the stored scores. They also cover the instructions, music, thanks, rating and exit
 * dialogs, and the star particles that follow a finger. Each test seeds SharedPreferences through
 * the AppTest helpers before building the activity, because the screens read those settings when
 * they are created. Starts and stops of the sound service are read from the shadow's queues. Some
 * tests first empty a queue with a bare loop so that a later check sees only the call under test.
 */
package com.obvonix.carrerapalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import in.goodiebag.carouselpicker.CarouselPicker;

public class NivelesTest extends AppTest {

    @Before
    public void noLevelOpenedYet() {
        // shouldPlay is static, so it outlives a test. Two tests set it to true, and a leftover
        // true changes what pausing Niveles does: with true, no service is stopped on pause.
        Niveles.shouldPlay = false;
    }

    /** Waits for the splash's one-second Timer, which runs on its own thread, to hand on. */
    private static Intent handOn(Activity splash) throws InterruptedException {
        // The test polls instead of idling the main looper, because idling does not advance
        // another thread. 100 tries of 50 ms allow about five seconds.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the splash did not hand on");
    }

    @Test
    public void firstLaunchSeedsTheSettingsAndOpensNiveles() throws Exception {
        // Robolectric gives each test an empty preferences file, so this launch takes the
        // first-launch path.
        Intent next = handOn(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(Niveles.class.getName(), next.getComponent().getClassName());
        assertEquals("si", get("yainiciado"));
        assertEquals("00", get("nivel"));
        assertEquals("no", get("entransicion"));
        assertEquals("0", get("versubnivel"));
        assertEquals("si", get("muestradialogo"));
        assertEquals("si", get("sonidoactivado"));
        assertEquals("1", get("musica"));
        // The keys "00" to "89" are the ninety book scores, and each is seeded as "0". The null
        // for "90" shows that the range stops at 89.
        for (int i = 0; i < 90; i++) {
            assertEquals("0", get(String.format("%02d", i)));
        }
        assertNull(get("90"));
    }

    @Test
    public void laterLaunchKeepsScoresAndOnlyResetsMusica() throws Exception {
        scores("2");
        // Because yainiciado is already "si", no seeding happens. Only musica goes back to "1",
        // while nivel, muestradialogo and a sample score such as "47" keep their stored values.
        put("yainiciado", "si", "nivel", "35", "muestradialogo", "no", "musica", "3");

        handOn(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("1", get("musica"));
        assertEquals("35", get("nivel"));
        assertEquals("no", get("muestradialogo"));
        assertEquals("2", get("47"));
    }

    private static Niveles niveles() {
        return Robolectric.buildActivity(Niveles.class).setup().get();
    }

    /**
     * Collects each carousel item's drawable id in order, so the whole row can be compared in one
     * assertion.
     */
    private static int[] carousel(Niveles niveles) {
        int[] drawables = new int[niveles.imageItems.size()];
        for (int i = 0; i < drawables.length; i++) {
            drawables[i] = niveles.imageItems.get(i).getDrawable();
        }
        return drawables;
    }

    @Test
    public void carouselShowsLevelsUpToTheFirstBelowAverageOneThenPadlocks() {
        scores("0");
        // Books 00–09 score 1 and books 10–19 score 3. Of the third level, only book 29 scores 2,
        // so its integer average is 2/10 = 0.
        for (int i = 0; i < 10; i++) {
            put("0" + i, "1", "1" + i, "3");
        }
        put("29", "2");
        Niveles niveles = niveles();

        int lock = R.drawable.librocandado;
        // There is one item per level of ten books. The third level, with average 0, still shows
        // as librocero, and every level after the first below-average one gets the padlock.
        assertEquals(9, niveles.imageItems.size());
        assertEquals(java.util.Arrays.toString(new int[]{R.drawable.librouno, R.drawable.librotres, R.drawable.librocero,
                lock, lock, lock, lock, lock, lock}), java.util.Arrays.toString(carousel(niveles)));
    }

    @Test
    public void averagesUseIntegerDivisionAndOutOfRangeGivesThePadlock() {
        scores("3");
        // Level nine sums 3 × 9 + 2 = 29, and 29 / 10 gives 2 by integer division, so its book is
        // librodos while level eight averages 3.
        put("89", "2");
        Niveles niveles = niveles();

        assertEquals(R.drawable.librotres, niveles.calculaColorLibroNivel(7));
        assertEquals(R.drawable.librodos, niveles.calculaColorLibroNivel(8));
        assertEquals(R.drawable.librodos, carousel(niveles)[8]);
        // Neither 4 nor -1 is mapped to a book by devuelveImagen, so both give the padlock.
        assertEquals(R.drawable.librocandado, niveles.devuelveImagen(4));
        assertEquals(R.drawable.librocandado, niveles.devuelveImagen(-1));
    }

    @Test
    public void swipingSelectsTheLevelAndFadesTheButtonOnPadlocks() {
        scores("0");
        put("muestradialogo", "no");
        Niveles niveles = niveles();
        CarouselPicker picker = niveles.findViewById(R.id.carousel);

        // With every score at 0, only the first level is open, so position 2 is a padlock. The
        // label shows the position plus one, versubnivel stores the position itself, and the
        // button hides. The 600 ms idle lets the scroll settle and the page listener run.
        picker.setCurrentItem(2);
        idle(600);
        assertEquals("Nivel 3", ((TextView) niveles.findViewById(R.id.tvSelectedItem)).getText().toString());
        assertEquals("2", get("versubnivel"));
        assertEquals(View.INVISIBLE, niveles.btn.getVisibility());

        picker.setCurrentItem(0);
        idle(600);
        assertEquals("Nivel 1", niveles.tvSelected.getText().toString());
        assertEquals("0", get("versubnivel"));
        assertEquals(View.VISIBLE, niveles.btn.getVisibility());
        // On an open level the button is shown again at full alpha.
        assertEquals(1f, niveles.btn.getAlpha(), 0f);
    }

    @Test
    public void theButtonOpensTheSelectedLevel() {
        scores("0");
        Niveles niveles = niveles();

        // The click sets shouldPlay before leaving, so the pause on the way to Subniveles does not
        // stop the music.
        niveles.btn.performClick();

        assertTrue(Niveles.shouldPlay);
        assertEquals(Subniveles.class.getName(), opened(niveles));
        assertTrue(niveles.isFinishing());
    }

    @Test
    public void instructionsShowUntilOkIsPressed() {
        scores("0");
        put("muestradialogo", "si");
        Niveles niveles = niveles();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Cancel only closes the dialog and leaves muestradialogo at "si", so the instructions
        // appear again on the next launch. Only OK stores "no".
        shown.findViewById(R.id.customDialogCancel).performClick();
        assertFalse(shown.isShowing());
        assertEquals("si", get("muestradialogo"));

        niveles.findViewById(R.id.btnInstrucciones).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Each press of the instructions button builds a new dialog instance.
        assertTrue(again != shown && again.isShowing());
        again.findViewById(R.id.customDialogOk).performClick();
        assertFalse(again.isShowing());
        assertEquals("no", get("muestradialogo"));
    }

    @Test
    public void musicDialogTurnsTheServiceOffAndOn() {
        scores("0");
        put("muestradialogo", "no", "sonidoactivado", "si");
        ActivityController<Niveles> controller = Robolectric.buildActivity(Niveles.class).setup();
        Niveles niveles = controller.get();
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(niveles).getNextStartedService().getComponent().getClassName());
        // The empty loop drains the service starts queued by setup. After it,
        // getNextStartedService reports only starts caused by the music dialog.
        while (shadowOf(niveles).getNextStartedService() != null) { }

        niveles.findViewById(R.id.btnSonido).performClick();
        // Cancel in the music dialog turns sound off: it stores "no", stops the service and closes
        // the dialog. OK turns sound back on and starts the service.
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogCancel).performClick();
        assertEquals("no", get("sonidoactivado"));
        assertNotNull(shadowOf(niveles).getNextStoppedService());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        niveles.findViewById(R.id.btnSonido).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk).performClick();
        assertEquals("si", get("sonidoactivado"));
        assertNotNull(shadowOf(niveles).getNextStartedService());

        // While shouldPlay is true, pausing keeps the service running. Once it is false, the same
        // pause stops the service.
        Niveles.shouldPlay = true;
        controller.pause();
        assertNull(shadowOf(niveles).getNextStoppedService());
        controller.resume();
        Niveles.shouldPlay = false;
        controller.pause();
        assertNotNull(shadowOf(niveles).getNextStoppedService());
    }

    @Test
    public void thanksAndRatingDialogs() {
        scores("0");
        put("muestradialogo", "no");
        Niveles niveles = niveles();

        niveles.findViewById(R.id.btnGracias).performClick();
        Dialog gracias = ShadowDialog.getLatestDialog();
        assertTrue(gracias.isShowing());
        gracias.findViewById(R.id.customDialogOk).performClick();
        assertFalse(gracias.isShowing());

        niveles.findViewById(R.id.btnPuntua).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogCancel).performClick();
        // Cancelling the rating dialog starts no activity.
        assertNull(shadowOf(niveles).getNextStartedActivity());

        // With no store app, the store's web page is opened instead.
        shadowOf(niveles.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException for any intent
        // with no registered activity. The store-app intent therefore fails, and only this web
        // intent resolves, through the browser entry added below.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + niveles.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(niveles.getPackageManager()).addResolveInfoForIntent(web, browser);
        niveles.findViewById(R.id.btnPuntua).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.customDialogOk).performClick();
        assertEquals(web.getData(), shadowOf(niveles).getNextStartedActivity().getData());
        assertFalse(rating.isShowing());
    }

    @Test
    public void ratingOpensTheStoreApp() {
        scores("0");
        put("muestradialogo", "no");
        Niveles niveles = niveles();

        niveles.findViewById(R.id.btnPuntua).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk).performClick();

        // Without checkActivities every intent is accepted, so the first link tried, the market
        // link for the package, is the one recorded.
        assertEquals("market://details?id=com.obvonix.carrerapalabras",
                shadowOf(niveles).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksThenLeavesToTheHomeScreen() {
        scores("0");
        put("muestradialogo", "no");
        Niveles niveles = niveles();
        // Drains the service starts from setup, so the stopped service checked later comes from
        // leaving the screen.
        while (shadowOf(niveles).getNextStartedService() != null) { }

        niveles.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogCancel).performClick();
        assertFalse(niveles.isFinishing());

        niveles.onBackPressed();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk);
        SecurityManager previous = System.getSecurityManager();
        // OK calls System.exit(0). This manager turns the exit into a SecurityException so the
        // test JVM keeps running. Its empty checkPermission lets the install and every other check
        // pass, and finally puts the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ok.performClick();
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The home intent, the service stop and finish() all happened before the exit call that
        // the exception cut short.
        Intent home = shadowOf(niveles).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(niveles).getNextStoppedService().getComponent().getClassName());
        assertTrue(niveles.isFinishing());
    }

    /**
     * Counts the particle ImageViews on the content view whose translation lies within distance of
     * (x, y). With Float.MAX_VALUE as the distance it counts every particle.
     */
    private static int particles(ViewGroup content, float x, float y, float distance) {
        int count = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ImageView && Math.hypot(child.getTranslationX() - x, child.getTranslationY() - y) < distance) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void touchingTheScreenMakesStarsFollowTheFinger() {
        scores("0");
        put("muestradialogo", "no");
        Niveles niveles = niveles();
        ViewGroup content = niveles.findViewById(android.R.id.content);
        idle(300);
        int[] corner = new int[2];
        niveles.emiter_top_right.getLocationInWindow(corner);
        // After 300 ms more than ten stars are near the top-right emitter's window position, and
        // after a further 1.5 s the total settles between 91 and 100.
        assertTrue("ambient stars", particles(content, corner[0], corner[1], 100) > 10);
        idle(1500);
        int ambient = particles(content, 0, 0, Float.MAX_VALUE);
        assertTrue("the ambient emitter's 100 at most", ambient > 90 && ambient <= 100);

        long t = SystemClock.uptimeMillis();
        // A finger down at (40, 420) starts stars there, and at least eight lie within 40 px after
        // 300 ms. After the move to (250, 450) they gather at the new point, and the total exceeds
        // the ambient 100.
        niveles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 420, 0));
        idle(300);
        assertTrue("stars at the touch", particles(content, 40, 420, 40) >= 8);
        niveles.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, 250, 450, 0));
        idle(300);
        assertTrue("stars follow the finger", particles(content, 250, 450, 40) >= 8);
        assertTrue(particles(content, 0, 0, Float.MAX_VALUE) > 110);
        // After release, 900 ms lets the touch stars expire, so only the ambient ones remain.
        niveles.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 250, 450, 0));
        idle(900);
        assertTrue("stars stop on release", particles(content, 0, 0, Float.MAX_VALUE) <= 100);
    }
}
