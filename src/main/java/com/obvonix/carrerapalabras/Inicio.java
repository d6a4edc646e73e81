/*
 * Runs one timed typing round. A handler shows a 4-3-2-1 image countdown, then Comienza loads the
 * text for the stored "nivel", splits it into words, highlights the expected word in red bold and
 * starts a CountdownView timer. The TextWatcher checks each word the player ends with a space: a
 * match advances to the next word, and a miss counts an error and plays a sound. Results are
 * written to SharedPreferences for Puntuacion. That screen is opened either when the last word is
 * typed or when time runs out, and the "entransicion" flag lets only the first of these act.
 */
package com.obvonix.carrerapalabras;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public class Inicio extends AppCompatActivity implements CountdownView.OnCountdownEndListener {

    String textoOriginal, strTemp;
    String[] splited;
    String input;
    /**
     * numPalabrasTemp is the index in splited of the word expected next. errores counts wrong
     * words, pulsacionesXminuto counts text changes, and contador counts ticks of the CuentaAtras
     * timer.
     */
    int numPalabras, numPalabrasTemp = 1, pulsacionesXminuto = 0, errores = 0, contador = 0;
    /**
     * Correctly typed words, each with a trailing space, in order. It is static, so every instance
     * shares it, and Comienza clears it. Its joined length is where makeSectionOfTextBold starts
     * the highlight.
     */
    static ArrayList<String> strArrTemporal = new ArrayList<String>();
    TextWatcher tw;
    LinearLayout llTextoEscrito, llEscribeTexto;
    TextView tvPreTexto, tvTexto;
    EditText etTextoEscrito;
    CountdownView mCvCountdownView;
    String sTiempoTotal;
    /**
     * Set in onCreate. Each screen has its own, cleared when the player leaves or the screen is
     * destroyed, so the pending countdown handler does not start a round.
     */
    private boolean activo;
    String inputBlank;
    MediaPlayer mPlayer;
    CountDownTimer mCountDownTimer;
    /**
     * True while the CuentaAtras timer is ticking, so Comienza knows to cancel the previous timer
     * before starting a new one.
     */
    Boolean estaOnProgressBar = false;

    ImageView ivCuentaAtras;

    SharedPreferences.Editor editor;
    SharedPreferences mPrefs;

    private Intent svc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_inicio);

        activo = true;

        mPrefs =  getSharedPreferences("carrerapalabras", MODE_PRIVATE);
        editor = mPrefs.edit();

        // "2" makes BackgroundSoundService play the assignment track for the round.
        editor.putString("musica", "2").apply(); //2 = ASIGNMENT, 1 animals


        svc = new Intent(this, BackgroundSoundService.class);
        // Stopping before starting forces the service to run onCreate again and pick up the new
        // "musica" value.
        if(mPrefs.getString("sonidoactivado", "").equals("si")) {
            stopService(svc);
            startService(svc);
        }


        llTextoEscrito = findViewById(R.id.llTextoEscrito);
        llTextoEscrito.setVisibility(View.INVISIBLE);

        llEscribeTexto = findViewById(R.id.llEscribeTexto);
        llEscribeTexto.setVisibility(View.INVISIBLE);

        ivCuentaAtras = findViewById(R.id.ivCuentaAtras);

        tvTexto = findViewById(R.id.tvTexto);
        etTextoEscrito = findViewById(R.id.etTextoEscrito);


        etTextoEscrito.setVisibility(View.INVISIBLE);

        // agregar el TextWatcher al TextView

         tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts every edit. Clearing the field after a correct word is not counted,
                // because the listener is detached while that happens.
                pulsacionesXminuto++;

                // Empty text is skipped, which also keeps the substring below from using index -1.
                if(!etTextoEscrito.getText().toString().matches("")) {
                    // Only a word ended by a space is checked; letters typed before that only
                    // update the counter.
                    if (s.toString().substring(s.length() - 1).equals(" ")) {

                        input = etTextoEscrito.getText().toString();
                        // A single word ended by a space, such as "gato ", splits to one element
                        // because trailing empty strings are dropped. Text such as "ga to " splits
                        // to two and is left alone.
                        String[] words = input.split("\\s");
                        if (words.length == 1) {

                            inputBlank = input.replace(" ","");
                            try {
                                // A bad index or a null splited ends in the empty catch at the end
                                // of this block, which leaves the field and counts unchanged.
                                if (splited[numPalabrasTemp].equals(inputBlank)) {


                                    strArrTemporal.add(inputBlank + " ");

                                    // The listener is detached while the field is cleared, so
                                    // setText("") does not re-enter onTextChanged.
                                    etTextoEscrito.removeTextChangedListener(tw);
                                    etTextoEscrito.setText("");
                                    etTextoEscrito.addTextChangedListener(tw);

                                    try {

                                        // PINTAR TEXTO EN ROJO DE LA PRÓXIMA PALABRA
                                        String strTemporal = splited[numPalabrasTemp + 1];
                                        // Highlights the word after the one just matched. When the
                                        // matched word is the last one, the index is past the end
                                        // and the catch below ends the round. For example, with 5
                                        // words, a match at index 4 reads splited[5] and throws.
                                        pintaTexto(strTemporal);
                                        // Advanced only after the highlight succeeds, so on the
                                        // last word the advance happens in the catch instead.
                                        numPalabrasTemp++;

                                        //ESCRIBIR PROGRESO
                                        editor.putString("palabrasescritas",String.valueOf(numPalabrasTemp)).apply();



                                        if(numPalabrasTemp==numPalabras) {
                                            numPalabrasTemp=0;
                                            String strActual = mPrefs.getString("nivel", "");
                                            int nivelActual = Integer.valueOf(strActual);
                                            int nivelNuevo = nivelActual + 1;
                                            editor.putString("nivel",String.valueOf(nivelNuevo)).apply();
                                            Comienza();
                                        }

                                    } catch (ArrayIndexOutOfBoundsException e) {


                                        // FIN
                                        String str = mPrefs.getString("nivel", "");
                                        switch (str) {
                                            case "00":
                                                editor.putString("nivel", "00").apply();
                                                break;
                                            case "01":
                                                editor.putString("nivel", "01").apply();
                                                break;
                                            case "02":
                                                editor.putString("nivel", "02").apply();
                                                break;
                                            case "03":
                                                editor.putString("nivel", "03").apply();
                                                break;
                                            case "04":
                                                editor.putString("nivel", "04").apply();
                                                break;
                                            case "05":
                                                editor.putString("nivel", "05").apply();
                                                break;
                                            case "06":
                                                editor.putString("nivel", "06").apply();
                                                break;
                                            case "07":
                                                editor.putString("nivel", "07").apply();
                                                break;
                                            case "08":
                                                editor.putString("nivel", "08").apply();
                                                break;
                                            case "09":
                                                editor.putString("nivel", "09").apply();
                                                break;

                                            default:
                                                editor.putString("nivel", str).apply();
                                        }

                                        // On the last word this makes the count equal the word
                                        // total. For example, a match at index 4 of 5 words stores
                                        // "5".
                                        numPalabrasTemp++;


                                        editor.putString("palabrasescritas",String.valueOf(numPalabrasTemp)).apply();

                                        //TIEMPO RESTANTE
                                        String sTiempoRestante = String.valueOf(mCvCountdownView.getRemainTime() / 1000);
                                        // The whole remaining seconds are stored for Puntuacion
                                        // along with the counts written above.
                                        editor.putString("tiemporestante",sTiempoRestante).apply();



                                        // "entransicion" is "no" from Comienza. Setting it to "si"
                                        // here keeps the countdown end listener from opening
                                        // Puntuacion a second time, and the reverse also holds.
                                        if(mPrefs.getString("entransicion", "").equals("no")) {

                                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                            editor.putString("entransicion", "si").apply();




                                            Inicio.this.startActivity(new Intent(Inicio.this, Puntuacion.class));
                                            overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                                            finish();
                                            overridePendingTransition(0, 0);
                                            // mCountDownTimer was built by CuentaAtras in
                                            // Comienza, so it is set by the time a round can end.
                                            mCountDownTimer.cancel();


                                        }

                                    }
                                } else {
                                    // Stored after every miss, so Puntuacion reads the latest
                                    // count.
                                    errores++;

                                    editor.putString("errores", String.valueOf(errores)).apply();

                                    // Sonido error
                                    try {
                                        // A new player is created for every wrong word, after
                                        // the previous one is released.
                                        if (mPlayer != null) {
                                            mPlayer.stop();
                                            mPlayer.release();
                                        }
                                        // Any failure to create or start the sound is caught and
                                        // logged, so a wrong word never stops the round.
                                        mPlayer = MediaPlayer.create(Inicio.this, R.raw.error);
                                        mPlayer.start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                            }

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };

        etTextoEscrito.addTextChangedListener(tw);



        //ANIMACION
        final Handler handler = new Handler();

        // Trace: runs at 1 s intervals with 4, 3, 2 and 1, showing the matching image each time.
        // On the fifth run the value is 0, no image matches, getAndDecrement returns 0 and the
        // round starts about 5 s after onCreate.
        final AtomicInteger cuenta = new AtomicInteger(4);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                llEscribeTexto.setVisibility(View.INVISIBLE);
                llTextoEscrito.setVisibility(View.INVISIBLE);

                switch (cuenta.get()) {

                    case 1:
                        ivCuentaAtras.setImageResource(R.drawable.uno);
                        ivCuentaAtras.setVisibility(View.VISIBLE);

                        ivCuentaAtras.setAlpha(1f);
                        ivCuentaAtras.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        ivCuentaAtras.setVisibility(View.INVISIBLE);

                                    }
                                });

                        break;

                    case 2:
                        ivCuentaAtras.setImageResource(R.drawable.dos);
                        ivCuentaAtras.setVisibility(View.VISIBLE);

                        ivCuentaAtras.setAlpha(1f);
                        ivCuentaAtras.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        ivCuentaAtras.setVisibility(View.INVISIBLE);

                                    }
                                });

                        break;

                    case 3:
                        ivCuentaAtras.setImageResource(R.drawable.tres);
                        ivCuentaAtras.setVisibility(View.VISIBLE);

                        ivCuentaAtras.setAlpha(1f);
                        ivCuentaAtras.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        ivCuentaAtras.setVisibility(View.INVISIBLE);

                                    }
                                });

                        break;

                    case 4:
                        ivCuentaAtras.setImageResource(R.drawable.cuatro);
                        ivCuentaAtras.setVisibility(View.VISIBLE);

                        // Unlike cases 1 to 3, the alpha is not reset to 1 first; this runs first,
                        // while the view still has its starting alpha.
                        ivCuentaAtras.animate()
                                .alpha(0f)
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        ivCuentaAtras.setVisibility(View.INVISIBLE);

                                    }
                                });

                        break;



                }

                if (cuenta.getAndDecrement() >= 1)

                    handler.postDelayed(this, 1000);

                else {
                    // Cleared by back-out, destruction or onEnd, so a countdown still queued for
                    // this screen does not start a round.
                    if (activo) {
                        Comienza();
                        llEscribeTexto.setVisibility(View.VISIBLE);
                        llTextoEscrito.setVisibility(View.VISIBLE);
                        etTextoEscrito.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 1000);




    }




    /**
     * Starts a round. It forces the keyboard open, resets the result preferences to "0" and
     * "entransicion" to "no", and loads the text for the current "nivel". It then sets the time
     * budget, registers the end-of-time transition, highlights the first word and restarts the
     * CuentaAtras timer.
     */
    public void Comienza() {

        etTextoEscrito.setFocusableInTouchMode(true);
        etTextoEscrito.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(etTextoEscrito.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);

        editor.putString("errores", "0").apply();
        editor.putString("palabrasescritas", "0").apply();
        editor.putString("palabrastotales", "0").apply();
        editor.putString("tiempototal", "0").apply();
        editor.putString("tiemporestante", "0").apply();
        editor.putString("entransicion", "no").apply();

        numPalabrasTemp = 0;
        strArrTemporal.clear();

        String strNivel = mPrefs.getString("nivel", "");
        String strTemporal = Textos.getTexto(strNivel);

        String str = mPrefs.getString("nivel", "");
        // The first character of "nivel" picks the time budget. For example, "41" gives "4". An
        // empty "nivel" makes substring throw.
        String strTiempo = str.substring(0, 1);

        textoOriginal = strTemporal;
        strTemp = strTemporal;


        // SPLIT POR ESPACIOS
        splited = textoOriginal.split("\\s+");
        numPalabras = splited.length;


        mCvCountdownView = findViewById(R.id.cuentaAtras);


        // Budgets: first digit 0 to 2 gives 3 s per word, 3 to 5 gives 2 s per word, 6 and 7 give
        // 1 s per word plus 10 s, and 8 gives 1 s per word plus 5 s. For example, 20 words at
        // level "4x" run 40000 ms and store "40". Any other digit starts no countdown and leaves
        // sTiempoTotal as it was.
        if(strTiempo.equals("0"))   {
            mCvCountdownView.start(numPalabras*1000*3);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras*3);
        }
        if(strTiempo.equals("1"))   {
            mCvCountdownView.start(numPalabras*1000*3);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras*3);
        }
        if(strTiempo.equals("2"))   {
            mCvCountdownView.start(numPalabras*1000*3);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras*3);
        }
        if(strTiempo.equals("3"))   {
            mCvCountdownView.start(numPalabras*1000*2);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras*2);
        }

        if(strTiempo.equals("4"))   {
            mCvCountdownView.start(numPalabras*1000*2);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras*2);
        }

        if(strTiempo.equals("5"))   {
            mCvCountdownView.start(numPalabras*1000*2);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras*2);
        }
        if(strTiempo.equals("6"))   {
            mCvCountdownView.start(numPalabras*1000+10000);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras+10);
        }
        if(strTiempo.equals("7"))   {
            mCvCountdownView.start(numPalabras*1000+10000);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras+10);
        }
        if(strTiempo.equals("8"))   {
            mCvCountdownView.start(numPalabras*1000+5000);  // Milisegundos
            sTiempoTotal = String.valueOf(numPalabras+5);
        }


        editor.putString("tiempototal", sTiempoTotal).apply();



        // When time runs out, this makes the same move to Puntuacion as typing the last word,
        // guarded by the same "entransicion" flag.
        mCvCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {


                if(mPrefs.getString("entransicion", "").equals("no")) {

                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    editor.putString("entransicion", "si").apply();


                    Inicio.this.startActivity(new Intent(Inicio.this, Puntuacion.class));
                    overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                    finish();
                    overridePendingTransition(0, 0);
                    mCountDownTimer.cancel();

                }

            }


        });


        editor.putString("palabrastotales",String.valueOf(numPalabras)).apply();


        // numPalabrasTemp was just reset to 0, so the first word is highlighted.
        String strPalabra = splited[numPalabrasTemp];
        pintaTexto(strPalabra);

        // Only a timer that has ticked at least once is cancelled here. A new one is always
        // started next.
        if (estaOnProgressBar)
        {
            mCountDownTimer.cancel();
            estaOnProgressBar = false;
            contador = 0;

        }

        CuentaAtras();
    }


    /**
     * The final setText replaces whatever the loop built, so the view always ends up showing
     * strTemp with strPalabra highlighted.
     */
    public void pintaTexto(String strPalabra) {

        for (int i = 0; i < strArrTemporal.size() - 1; i++) {

            if (tvTexto.getText().toString().matches("")) {

                tvTexto.setText(strArrTemporal.get(i));

            } else {
                tvTexto.setText(tvTexto.getText().toString() + strArrTemporal.get(i));
            }
        }

        tvTexto.setText(makeSectionOfTextBold(strTemp, strPalabra));
    }

    /**
     * Builds a styled copy of text with each non-blank word from textToBold in bold red. The start
     * offset is the joined length of the typed words, so the offsets line up only when words in
     * text are separated by single spaces. For example, after "El " and "gato ", the word "come"
     * spans 8 to 12.
     */
    public SpannableStringBuilder makeSectionOfTextBold(String text, String... textToBold)  {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        StringBuilder builder = new StringBuilder();
        for(String s : strArrTemporal) {
            builder.append(s);
        }
        String strTemporal = builder.toString();

        try{
            for (String textItem : textToBold) {
                if ((textItem.trim()).length() > 0 && !textItem.trim().equals("")) {
                    // the next word starts right after the words already typed
                    int startIndex = strTemporal.length();
                    int endIndex = startIndex + textItem.toLowerCase(Locale.US).length();
                    if (startIndex >= 0 && endIndex >= 0) {
                        // An end past the text length throws IndexOutOfBoundsException. The catch
                        // below shows it in a toast and returns the text with no highlight.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, 0);

                    }
                }
            }
        }catch(IndexOutOfBoundsException e){
            e.printStackTrace();
            String resultado=e.getMessage();
            this.displayExceptionMessage(resultado);
        }

        return spannableString;
    }


    /**
     * Removes the first literal occurrence of the word plus a space. Pattern.quote stops regex
     * characters in the word from acting as a pattern. For example, "a b a " with "a" becomes "b a
     * ".
     */
    public void ActualizaStrTemp(String texto) {
        strTemp=strTemp.replaceFirst(Pattern.quote(texto + " "), "");
    }





    /**
     * Starts a 60 s CountDownTimer with 1 s ticks that only counts ticks into contador and flags
     * itself as running. It does not follow the round's CountdownView time.
     */
    public void CuentaAtras() {
        mCountDownTimer= new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                estaOnProgressBar=true;
                contador++;


            }

            @Override
            public void onFinish() {

                contador++;

                estaOnProgressBar=false;

            }
        }.start();

    }

    /**
     * Clears activo, so the pending start countdown does not begin a round.
     */
    @Override
    public void onEnd(CountdownView cv) {
        activo = false;
    }




    /**
     * Asks for confirmation before leaving. Cancel only closes the dialog. OK stops the round
     * timer, switches the music to "1", restarting the service if sound is on, and goes to
     * Subniveles.
     */
    @Override
    public void onBackPressed()
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogo_jugando);
        dialog.setTitle("¿Abandonar partida?");

        Button dialogCancel = dialog.findViewById(R.id.customDialogCancel);
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogButtonOk = dialog.findViewById(R.id.customDialogOk);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activo = false;

                if (mCountDownTimer!=null) {
                    mCountDownTimer.cancel();
                }
                dialog.dismiss();

                Intent svc = new Intent(Inicio.this, BackgroundSoundService.class);
                // "musica" is written before the restart so the service's onCreate plays the new
                // track.
                editor.putString("musica", "1").apply();
                if(mPrefs.getString("sonidoactivado", "").equals("si")) {
                    stopService(svc);
                    startService(svc);
                }



                Inicio.this.startActivity(new Intent(Inicio.this, Subniveles.class));
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);

                finish();

            }
        });


        dialog.show();


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


    }




    /**
     * Sets the round's music choice again and starts or stops the service to match
     * "sonidoactivado". Any value other than "si" is stored back as "no".
     */
    @Override
    protected void onResume() {
        super.onResume();
        editor.putString("musica", "2").apply();

        if(mPrefs.getString("sonidoactivado", "").equals("si")) {
            startService(svc);
            editor.putString("sonidoactivado", "si").apply();
        } else {
            editor.putString("sonidoactivado", "no").apply();
            stopService(svc);
        }
    }

    /**
     * Music stops once the app's screens are hidden. onResume starts it again if sound is on.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Applies to TRIM_MEMORY_UI_HIDDEN and every higher trim level.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            stopService(svc);
        }

    }


    /**
     * Keeps this screen's pending countdown from starting a round, and releases the error sound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activo = false;
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Shows a long toast at the top of the screen with the exception message after a fixed support
     * text.
     */
    public void displayExceptionMessage(String msg)
    {

        Toast toast = Toast.makeText(getApplicationContext(), "Se produjo un error. Contacta con soporte@correo.example\n"+msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();


    }

}
