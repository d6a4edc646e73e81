/*
 * Robolectric tests of the book list, Subniveles, the typing round, Inicio, and the passages from
 * Textos. The list tests check the star images built from stored scores and what a tap stores and
 * opens. The round tests wait out the countdown, then type into the input box. They check the
 * highlighted word, the error count and error sound, and the time budget for each nivel band. They
 * also check the two ways a round ends, each of which stores its results and opens the score
 * screen once. The back dialog and a recreation during the countdown are covered too.
 */
package com.obvonix.carrerapalabras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class RondaTest extends AppTest {

    @Before
    public void seeded() {
        scores("0");
        // entransicion starts at "no" because the tests check that the end of a round sets it to
        // "si".
        put("sonidoactivado", "no", "entransicion", "no");
    }

    private static int drawableId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void bookListShowsTenBooksWithTheirStarsAndOpensTheTappedOne() {
        // versubnivel 3 lists books 30–39. Book "30" has 3 stars, "34" has 2 and the rest have 0.
        put("versubnivel", "3", "30", "3", "34", "2");
        Subniveles subniveles = Robolectric.buildActivity(Subniveles.class).setup().get();
        RecyclerView list = subniveles.findViewById(R.id.reciclador);
        RecyclerView.Adapter<SubnivelesAdapter.AnimeViewHolder> adapter = (SubnivelesAdapter) list.getAdapter();

        assertEquals(10, adapter.getItemCount());
        int[] expected = {R.drawable.librotres, R.drawable.librocero, R.drawable.librocero, R.drawable.librocero,
                R.drawable.librodos};
        for (int i = 0; i < 10; i++) {
            // Each row is built and bound directly, so all ten positions are checked whatever rows
            // the list has laid out.
            SubnivelesAdapter.AnimeViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            assertEquals(i < 5 ? expected[i] : R.drawable.librocero, drawableId(row.imagen.getDrawable()));
            if (i == 0) {
                assertEquals("George Orwell", row.nombre.getText().toString());
                assertEquals("1984", row.visitas.getText().toString());
            }
        }

        // Row 4 of list 3 is book "34". The tap stores it as nivel and opens the round.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("34", get("nivel"));
        assertEquals(Inicio.class.getName(), opened(subniveles));
        assertTrue(subniveles.isFinishing());
    }

    @Test
    public void backFromTheBookListReturnsToNiveles() {
        put("versubnivel", "0");
        Subniveles subniveles = Robolectric.buildActivity(Subniveles.class).setup().get();
        subniveles.onBackPressed();
        assertEquals(Niveles.class.getName(), opened(subniveles));
        assertTrue(subniveles.isFinishing());
    }

    /** Opens the round for nivel and waits out the 4-3-2-1 countdown. */
    private static ActivityController<Inicio> round(String nivel) {
        put("nivel", nivel);
        ActivityController<Inicio> controller = Robolectric.buildActivity(Inicio.class).setup();
        idle(5500);
        return controller;
    }

    private static String highlighted(Inicio inicio) {
        Spanned text = (Spanned) inicio.tvTexto.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one red span marks the current word.
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        return text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString();
    }

    private static void type(Inicio inicio, String typed) {
        inicio.etTextoEscrito.setText(typed);
    }

    @Test
    public void countdownImagesThenTheRoundWithItsTimeBudget() {
        put("nivel", "00");
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        java.util.List<Integer> shown = new java.util.ArrayList<>();
        // Samples the image every 100 ms until the input box appears and keeps each change of
        // image. The loop stops early if ten different images build up.
        while (inicio.etTextoEscrito.getVisibility() != View.VISIBLE && shown.size() < 10) {
            idle(100);
            Drawable image = inicio.ivCuentaAtras.getDrawable();
            if (image != null && (shown.isEmpty() || shown.get(shown.size() - 1) != drawableId(image))) {
                shown.add(drawableId(image));
            }
        }
        assertEquals(java.util.Arrays.asList(R.drawable.cuatro, R.drawable.tres, R.drawable.dos, R.drawable.uno), shown);
        assertEquals(Textos.getTexto("00"), inicio.tvTexto.getText().toString());
        assertEquals("En", highlighted(inicio));
        // Passage "00" has 26 words, and its band's three seconds per word give 26 × 3 = 78.
        assertEquals("26", get("palabrastotales"));
        assertEquals("78", get("tiempototal"));
        assertEquals("0", get("palabrasescritas"));
    }

    @Test
    public void timeBudgetFollowsTheLevelBand() {
        // Each row holds nivel, seconds per word and extra seconds, and the budget is words ×
        // seconds + extra. For example, nivel "64" with N words gets N + 10.
        String[][] bands = {{"25", "3", "0"}, {"30", "2", "0"}, {"59", "2", "0"}, {"64", "1", "10"}, {"71", "1", "10"}, {"80", "1", "5"}};
        for (String[] band : bands) {
            round(band[0]);
            int words = Integer.parseInt(get("palabrastotales"));
            assertEquals(band[0], String.valueOf(words * Integer.parseInt(band[1]) + Integer.parseInt(band[2])), get("tiempototal"));
        }
    }

    @Test
    public void rightWordsMoveOnAndWrongOnesCountAnError() {
        describeSounds();
        Inicio inicio = round("00").get();

        // A word is checked once a space follows it. "En" matches, so the box clears, the
        // highlight moves to "un" and palabrasescritas becomes 1.
        type(inicio, "En ");
        assertEquals("", inicio.etTextoEscrito.getText().toString());
        assertEquals("un", highlighted(inicio));
        assertEquals("1", get("palabrasescritas"));

        // "Un" differs from "un" only in case yet counts as an error: the highlight stays and the
        // error sound plays.
        type(inicio, "Un ");
        assertEquals("1", get("errores"));
        assertEquals("un", highlighted(inicio));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(inicio.mPlayer).getState());

        // Typing two words at once neither advances the highlight nor adds an error.
        type(inicio, "un lugar ");
        assertEquals("1", get("errores"));
        assertEquals("1", get("palabrasescritas"));
        assertEquals("un", highlighted(inicio));
    }

    @Test
    public void eachWrongWordReleasesThePreviousErrorSoundAndLeavingReleasesTheLast() {
        describeSounds();
        ActivityController<Inicio> controller = round("00");
        Inicio inicio = controller.get();

        type(inicio, "Un ");
        MediaPlayer first = inicio.mPlayer;
        // A second wrong word releases the first player (state END) before starting a new one.
        // Destroying the screen then releases the last one.
        idle(1000);
        type(inicio, "Un ");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = inicio.mPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void aRoundRecreatedDuringTheCountdownStartsOnlyInTheNewScreen() {
        put("nivel", "00");
        ActivityController<Inicio> controller = Robolectric.buildActivity(Inicio.class).setup();
        Inicio old = controller.get();
        idle(2000);
        // Recreated 2 s into the countdown, the old screen must start no round, so its countdown
        // view stays null. The new screen shows the input box about six seconds after the
        // recreate.
        controller.recreate();
        idle(4000);
        assertNull("the old screen starts no round", old.mCvCountdownView);
        idle(2000);
        assertEquals(View.VISIBLE, controller.get().etTextoEscrito.getVisibility());
    }

    @Test
    public void typingTheLastWordOpensTheScoreOnceWithTheWholeTimeLeft() {
        Inicio inicio = round("00").get();
        String[] words = Textos.getTexto("00").split(" ");
        for (String word : words) {
            // The last word's space ends the round, and the 100 ms idle lets the opening of the
            // score screen run.
            type(inicio, word + " ");
        }
        idle(100);

        assertEquals("26", get("palabrasescritas"));
        assertEquals("0", get("errores"));
        int left = Integer.parseInt(get("tiemporestante"));
        // The 75–78 range of seconds left allows for time passing between the start of the round
        // and the last word.
        assertTrue("seconds left: " + left, left >= 75 && left <= 78);
        assertEquals("si", get("entransicion"));
        assertEquals(Puntuacion.class.getName(), opened(inicio));
        assertTrue(inicio.isFinishing());
        // Idling past the 78-second budget opens nothing more, because the round's timer no longer
        // fires.
        idle(80000);
        assertNull("opened once", shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void theCountdownReachingZeroOpensTheScore() {
        Inicio inicio = round("80").get();
        int budget = Integer.parseInt(get("tiempototal"));
        type(inicio, Textos.getTexto("80").split(" ")[0] + " ");

        // Nothing opens 1.5 s before the budget runs out. Two seconds later the score opens with
        // one word written and 0 seconds left.
        idle(budget * 1000L - 1500);
        assertNull(shadowOf(inicio).getNextStartedActivity());
        idle(2000);
        assertEquals(Puntuacion.class.getName(), opened(inicio));
        assertEquals("1", get("palabrasescritas"));
        assertEquals("0", get("tiemporestante"));
        assertEquals("si", get("entransicion"));
    }

    @Test
    public void backAsksThenReturnsToTheBookList() {
        put("sonidoactivado", "si");
        ActivityController<Inicio> controller = round("00");
        Inicio inicio = controller.get();
        assertEquals("2", get("musica"));
        // With sound on, the round sets musica to "2". The loop drains the stops it caused, so the
        // one from leaving is seen alone.
        while (shadowOf(inicio).getNextStoppedService() != null) { }

        inicio.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogCancel).performClick();
        assertFalse(inicio.isFinishing());

        inicio.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogOk).performClick();
        assertEquals("1", get("musica"));
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(inicio).getNextStoppedService().getComponent().getClassName());
        assertEquals(Subniveles.class.getName(), opened(inicio));
        assertTrue(inicio.isFinishing());
        // Destroying the screen and idling for 200 s shows that no timer of the round opens the
        // score later.
        controller.pause().stop().destroy();
        idle(200000);
        assertNull("the round's timers are stopped", shadowOf(inicio).getNextStartedActivity());
    }

    @Test
    public void passagesByKeyAndAnUnknownKeyGivesThePreviousOne() {
        assertTrue(Textos.getTexto("00").startsWith("En un lugar de la Mancha"));
        String last = Textos.getTexto("89");
        assertTrue(last.startsWith("Quien no sea accionista"));
        // assertSame shows that the unknown keys "90" and "7" return the very String from the
        // preceding call for "89".
        assertSame(last, Textos.getTexto("90"));
        assertSame(last, Textos.getTexto("7"));
    }
}
