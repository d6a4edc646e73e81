/*
 * Shows the result screen after a round. It reads the round's counters from the shared
 * "carrerapalabras" preferences, shows words written, errors and time left on three circular
 * gauges, and turns them into a score. onCreate sets up ads, music and the gauges, then starts
 * LongOperation, which spins the gauges, computes the score and passes it to calculaPuntuacion.
 * Half a second later it animates the gauges to their values, and 3.5 s after that it shows the
 * two navigation buttons. calculaPuntuacion picks a 0 to 3 book image, stores the best result for
 * the current level and, for scores above 30, advances "nivel", which the button handlers read to
 * choose the next screen.
 */
package com.obvonix.carrerapalabras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import at.grabner.circleprogress.AnimationState;
import at.grabner.circleprogress.AnimationStateChangedListener;
import at.grabner.circleprogress.CircleProgressView;
import at.grabner.circleprogress.TextMode;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

public class Puntuacion extends AppCompatActivity {

    private static final String TAG = Puntuacion.class.getSimpleName();
    /**
     * Hidden in onCreate and faded in by LongOperation.onPostExecute, so the player can only leave
     * after the score is on screen.
     */
    Button btnInicio,btnNiveles;
    SharedPreferences mPrefs;
    SharedPreferences.Editor editor;
    /**
     * Gauge for words written; its maximum is the round's total word count.
     */
    CircleProgressView mCircleView;
    /**
     * Gauge for errors, also scaled against the total word count.
     */
    CircleProgressView mCircleView2;
    /**
     * Gauge for time left, scaled against the round's total time.
     */
    CircleProgressView mCircleView3;
    CircleProgressView mCircleView4;
    /**
     * Whether the gauges show their unit once they stop spinning; read by each animation-state
     * listener.
     */
    Boolean mShowUnit = true;
    /**
     * Raw preference strings for the round; they are parsed both for the gauge values and for the
     * score in LongOperation.
     */
    String palabrasEscritas,palabrasTotales,errores,tiempoTotal,tiempoRestante,nivel;
    /**
     * Touch particle system, created on ACTION_DOWN and reused by the later MOVE and UP events of
     * the same gesture.
     */
    private ParticleSystem pss;
    /**
     * One Intent for BackgroundSoundService, reused by every start and stop call so they all
     * address the same service.
     */
    private Intent svc;
    ImageView ivLibroMedia;
    InterstitialAd mInterstitialAd;
    /**
     * Kept so each reload after an ad closes reuses the same request.
     */
    AdRequest adRequestInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_puntuacion);

        //LLAMADA A INTERSTITIAL
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInterstitial);

        // Default listener: it reloads after each close so an ad is ready for the next show. The
        // button handlers replace it with listeners that also navigate.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequestInterstitial);
            }
        });
        //LLAMADA A ADMOB
        AdView adViews = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViews.loadAd(adRequest);

        // Every screen reads the same "carrerapalabras" file.
        mPrefs = getSharedPreferences("carrerapalabras",MODE_PRIVATE);
        editor = mPrefs.edit();

        // "musica" is written before the service is restarted, and the restart happens only when
        // "sonidoactivado" is exactly "si"; a missing key reads as "" and leaves the service
        // alone.
        svc = new Intent(this, BackgroundSoundService.class);
        editor.putString("musica", "3").apply();
        if (mPrefs.getString("sonidoactivado","").equals("si")) {
            stopService(svc);
            startService(svc);
        }

        palabrasEscritas = mPrefs.getString("palabrasescritas","");
        palabrasTotales = mPrefs.getString("palabrastotales","");
        errores = mPrefs.getString("errores","");
        tiempoTotal = mPrefs.getString("tiempototal","");
        tiempoRestante = mPrefs.getString("tiemporestante","");

        // An empty "tiemporestante" becomes "0", so the time gauge and the time part of the score
        // treat a missing value as no time left.
        if (tiempoRestante !=null && !tiempoRestante.isEmpty() )
        {
            tiempoRestante = mPrefs.getString("tiemporestante","");
        }else{
            tiempoRestante = "0";
        }

        ivLibroMedia = findViewById(R.id.ivLibroMedia);
        ivLibroMedia.setVisibility(View.INVISIBLE);

        btnInicio = findViewById(R.id.btnInicio);
        btnInicio.setVisibility(View.INVISIBLE);
        btnNiveles = findViewById(R.id.btnNiveles);
        btnNiveles.setVisibility(View.INVISIBLE);

        mCircleView = findViewById(R.id.circleView);
        mCircleView.setOnProgressChangedListener(new CircleProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float v) {
            }
        });

        mCircleView.setSeekModeEnabled(false);
        // In percent mode the gauge shows its value relative to this maximum, e.g. 18 written of
        // 20 total shows 90%.
        mCircleView.setMaxValue(Float.parseFloat(palabrasTotales));
        mCircleView.setShowTextWhileSpinning(true); // Show/hide text in spinning mode

        mCircleView.setText("Calculando...");

        // While spinning the gauge shows the "Calculando..." text. Each time it moves to idle or
        // animating it switches to a percentage and fires a burst of white stars.
        mCircleView.setOnAnimationStateChangedListener(
                new AnimationStateChangedListener() {
                    @Override
                    public void onAnimationStateChanged(AnimationState _animationState) {
                        switch (_animationState) {
                            case IDLE:
                            case ANIMATING:
                            case START_ANIMATING_AFTER_SPINNING:
                                mCircleView.setTextMode(TextMode.PERCENT); // show percent if not in spinning mode
                                mCircleView.setUnitVisible(mShowUnit);
                                muestraParticulas1();
                                break;
                            case SPINNING:
                                mCircleView.setTextMode(TextMode.TEXT); // show text while spinning
                                mCircleView.setUnitVisible(false);
                                break;
                        }
                    }
                }
        );


        mCircleView2 = findViewById(R.id.circleView2);
        mCircleView2.setOnProgressChangedListener(new CircleProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float v) {
            }
        });

        mCircleView2.setSeekModeEnabled(false);
        mCircleView2.setMaxValue(Float.parseFloat(palabrasTotales));
        mCircleView2.setShowTextWhileSpinning(true); // Show/hide text in spinning mode
        mCircleView2.setText("Calculando...");

        // Same state handling as the first gauge, but its bursts use the star drawable and a
        // larger scale range.
        mCircleView2.setOnAnimationStateChangedListener(
                new AnimationStateChangedListener() {
                    @Override
                    public void onAnimationStateChanged(AnimationState _animationState) {
                        switch (_animationState) {
                            case IDLE:
                            case ANIMATING:
                            case START_ANIMATING_AFTER_SPINNING:
                                mCircleView2.setTextMode(TextMode.PERCENT); // show percent if not in spinning mode
                                mCircleView2.setUnitVisible(mShowUnit);
                                muestraParticulas2();
                                break;
                            case SPINNING:
                                mCircleView2.setTextMode(TextMode.TEXT); // show text while spinning
                                mCircleView2.setUnitVisible(false);
                                break;
                        }
                    }
                }
        );

        mCircleView3 = findViewById(R.id.circleView3);
        mCircleView3.setOnProgressChangedListener(new CircleProgressView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(float v) {
            }
        });

        mCircleView3.setSeekModeEnabled(false);
        mCircleView3.setMaxValue(Float.parseFloat(tiempoTotal));
        mCircleView3.setShowTextWhileSpinning(true); // Show/hide text in spinning mode
        mCircleView3.setText("Calculando...");

        // Same state handling again, with pink star bursts.
        mCircleView3.setOnAnimationStateChangedListener(
                new AnimationStateChangedListener() {
                    @Override
                    public void onAnimationStateChanged(AnimationState _animationState) {
                        switch (_animationState) {
                            case IDLE:
                            case ANIMATING:
                            case START_ANIMATING_AFTER_SPINNING:
                                mCircleView3.setTextMode(TextMode.PERCENT); // show percent if not in spinning mode
                                mCircleView3.setUnitVisible(mShowUnit);
                                muestraParticulas3();
                                break;
                            case SPINNING:
                                mCircleView3.setTextMode(TextMode.TEXT); // show text while spinning
                                mCircleView3.setUnitVisible(false);
                                break;
                        }
                    }
                }
        );

        // Starts the spin, score and animation sequence; it must run after all three gauges and
        // the buttons are found, because it touches every one of them.
        new LongOperation().execute();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Maps the score to a result: above 90 gives 3, 61 to 90 gives 2, 31 to 60 gives 1, and 30 or
     * less gives 0. The ranges do not overlap, so exactly one branch schedules its work, 3.5 s
     * later on the thread that called this method.
     */
    public void calculaPuntuacion(int pun){
        if(pun > 90) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The star burst posts a further 3.5 s delay of its own, so the stars appear
                    // about 7 s after the score is known.
                    muestraEstrellasNivel(3);
                    // The best result is recorded before sumaNivel, because calculaImagenSubnivel
                    // uses the current "nivel" as its key; in the other order the stars would be
                    // saved under the next level.
                    calculaImagenSubnivel(3);
                    Animation animacionIcono = AnimationUtils.loadAnimation(Puntuacion.this, R.anim.fade_in_long);
                    ivLibroMedia.setImageResource(R.drawable.librotressimple);
                    ivLibroMedia.startAnimation(animacionIcono);
                    ivLibroMedia.setVisibility(View.VISIBLE);
                    sumaNivel();
                }
            }, 3500);
        }
        if(pun <= 90 && pun > 60) {
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {

                    muestraEstrellasNivel(2);
                    calculaImagenSubnivel(2);
                    Animation animacionIcono = AnimationUtils.loadAnimation(Puntuacion.this, R.anim.fade_in_long);
                    ivLibroMedia.setImageResource(R.drawable.librodossimple);
                    ivLibroMedia.startAnimation(animacionIcono);
                    ivLibroMedia.setVisibility(View.VISIBLE);
                    sumaNivel();
                }
            }, 3500);
        }
        if(pun <= 60 && pun > 30) {
            Handler handler3 = new Handler();
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {

                    muestraEstrellasNivel(1);
                    calculaImagenSubnivel(1);
                    Animation animacionIcono = AnimationUtils.loadAnimation(Puntuacion.this, R.anim.fade_in_long);
                    ivLibroMedia.setImageResource(R.drawable.librounosimple);
                    ivLibroMedia.startAnimation(animacionIcono);
                    ivLibroMedia.setVisibility(View.VISIBLE);
                    sumaNivel();
                }
            }, 3500);

        }
        // A score of 30 or less shows the empty book and records 0, but shows no stars and does
        // not advance the level.
        if(pun <= 30){
            Handler handler3 = new Handler();
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animacionIcono = AnimationUtils.loadAnimation(Puntuacion.this, R.anim.fade_in_long);
                    ivLibroMedia.setImageResource(R.drawable.librocerosimple);
                    ivLibroMedia.startAnimation(animacionIcono);
                    ivLibroMedia.setVisibility(View.VISIBLE);
                    calculaImagenSubnivel(0);
                }
            }, 3500);
        }
    }

    public void muestraParticulas1() {
        Handler handler = new Handler();
        // A zero delay still queues the burst, so it runs after the animation-state callback that
        // asked for it has returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Up to 50 particles living 5000 ms; oneShot emits 100 at once from the centre of
                // the first gauge.
                ParticleSystem ps = new ParticleSystem(Puntuacion.this, 50, R.drawable.star_white, 5000);
                ps.setScaleRange(0.7f, 1.3f);
                ps.setSpeedRange(0.1f, 0.25f);
                ps.setAcceleration(0.0001f, 90);
                ps.setRotationSpeedRange(90, 180);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.oneShot(mCircleView, 100);
            }
        }, 0);
    }

    public void muestraParticulas2() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ParticleSystem ps = new ParticleSystem(Puntuacion.this, 50, R.drawable.star, 5000);
                ps.setScaleRange(0.7f, 2.3f);
                ps.setSpeedRange(0.1f, 0.25f);
                ps.setAcceleration(0.0001f, 90);
                ps.setRotationSpeedRange(90, 180);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.oneShot(mCircleView2, 100);
            }
        }, 0);
    }

    public void muestraParticulas3() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ParticleSystem ps = new ParticleSystem(Puntuacion.this, 50, R.drawable.star_pink, 5000);
                ps.setScaleRange(0.7f, 1.3f);
                ps.setSpeedRange(0.1f, 0.25f);
                ps.setAcceleration(0.0001f, 90);
                ps.setRotationSpeedRange(90, 180);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.oneShot(mCircleView3, 100);
            }
        }, 0);
    }

    /**
     * Stars come from the book image, one per level of the result (1 to 3), each growing from 0 to
     * 1.5 times its size over the first 1500 ms and living up to 10 s.
     */
    public void muestraEstrellasNivel(final int cantidad){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ParticleSystem ps = new ParticleSystem(Puntuacion.this, 10, R.drawable.stargrande, 10000);
                ps.setScaleRange(0.7f, 4.3f);
                ps.setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, 0.02f);
                ps.setAcceleration(0.000003f, 90);
                ps.setInitialRotationRange(0, 360);
                ps.setRotationSpeed(120);
                ps.setFadeOut(2000);
                ps.addModifier(new ScaleModifier(0f, 1.5f, 0, 1500));
                ps.oneShot(ivLibroMedia, cantidad);
            }
        },3500);
    }

    //Efecto chispas
    public void muestraParticulasSparks(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Emits 100 particles per second from the view with id emiter_top_right for
                // 2,000,000 ms.
                ParticleSystem ps = new ParticleSystem(Puntuacion.this, 100, R.drawable.star_white, 5000);
                ps.setScaleRange(0.7f, 1.3f);
                ps.setSpeedRange(0.1f, 0.25f);
                ps.setAcceleration(0.0001f, 90);
                ps.setRotationSpeedRange(90, 180);
                ps.setFadeOut(200, new AccelerateInterpolator());
                ps.emit(R.id.emiter_top_right, 100,2000000);            }
        }, 0);


    }

    //Efecto de puntitos al pulsar sobre la pantalla
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            //On touch we are creating a cascade of stars
            case MotionEvent.ACTION_DOWN: {
                // Each new touch builds a fresh system, up to 100 particles with an 800 ms life,
                // emitting 40 per second at the touch point.
                pss = new ParticleSystem(this, 100, R.drawable.star, 800);
                pss.setScaleRange(0.7f, 1.3f);
                pss.setSpeedRange(0.05f, 0.1f);
                pss.setRotationSpeedRange(90, 180);
                pss.setFadeOut(200, new AccelerateInterpolator());
                pss.emit((int)event.getX(), (int)event.getY(), 40);
                break;
            }
            //Moving make the cascade move
            case MotionEvent.ACTION_MOVE: {
                pss.updateEmitPoint((int) event.getX(), (int) event.getY());
                break;
            }

            //Up will stop cascading
            case MotionEvent.ACTION_UP: {
                pss.stopEmitting();
                break;
            }

        }
        // Returning true consumes the gesture, so the MOVE and UP events that follow are delivered
        // here as well.
        return true;
    }

    /**
     * Reads "nivel" after sumaNivel may already have advanced it. Level values 10, 20 up to 90
     * open Subniveles and any other value opens Inicio; e.g. clearing "09" with a score above 30
     * stores "10" and leads to Subniveles.
     */
    public void btnInicio(View view){
        String nivel;
        Intent intent;
        nivel = mPrefs.getString("nivel","");
        if(nivel.equals("10") || nivel.equals("20") || nivel.equals("30") ||
                nivel.equals("40") || nivel.equals("50") || nivel.equals("60") ||
                nivel.equals("70") || nivel.equals("80") || nivel.equals("90")){

            intent = new Intent(this, Subniveles.class);
        }else{
            intent = new Intent(this, Inicio.class);
        }

        // If an ad is ready, navigation waits until it closes, and the new listener also reloads
        // the ad. Otherwise the screen changes at once with the same fade transition.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(adRequestInterstitial);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            });
        } else {
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    /**
     * With sound on, "musica" becomes "1" between the stop and the start, so the restarted service
     * sees the new value.
     */
    public void btnSal(View view){
        if (mPrefs.getString("sonidoactivado","").equals("si")) {
            stopService(svc);
            editor.putString("musica", "1").apply();
            startService(svc);
        }

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(adRequestInterstitial);
                    Intent intent = new Intent(Puntuacion.this, Subniveles.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(this, Subniveles.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            finish();
        }
    }

    /**
     * Keeps the best result per level: the key is the level string itself, and the stored count is
     * only ever raised, e.g. stored "1" and result 2 writes "2", while result 0 leaves it alone.
     */
    public void calculaImagenSubnivel(int imagen){
        nivel = mPrefs.getString("nivel","");

        if(imagen > Integer.valueOf(mPrefs.getString(nivel,""))){
            editor.putString(nivel, String.valueOf(imagen)).apply();
        }

    }

    /**
     * Moves "nivel" one step forward. Values "00" to "09" map explicitly so the result stays two
     * digits ("09" becomes "10"). Every other value is parsed and incremented, e.g. "10" becomes
     * "11".
     */
    public void sumaNivel(){

        nivel = mPrefs.getString("nivel", "");

        int IntNivel;

       switch(nivel){

           case "00":
               nivel = "01";
               editor.putString("nivel", nivel).apply();
               break;
           case "01":
               nivel = "02";
               editor.putString("nivel", nivel).apply();
               break;
           case "02":
               nivel = "03";
               editor.putString("nivel", nivel).apply();
               break;
           case "03":
               nivel = "04";
               editor.putString("nivel", nivel).apply();
               break;
           case "04":
               nivel = "05";
               editor.putString("nivel", nivel).apply();
               break;
           case "05":
               nivel = "06";
               editor.putString("nivel", nivel).apply();
               break;
           case "06":
               nivel = "07";
               editor.putString("nivel", nivel).apply();
               break;
           case "07":
               nivel = "08";
               editor.putString("nivel", nivel).apply();
               break;
           case "08":
               nivel = "09";
               editor.putString("nivel", nivel).apply();
               break;
           case "09":
               nivel = "10";
               editor.putString("nivel", nivel).apply();
               break;
           default:
               IntNivel = Integer.valueOf(nivel) + 1;
               editor.putString("nivel", String.valueOf(IntNivel)).apply();
               break;
       }

    }

    /**
     * Runs the score step on the UI thread and then sleeps 500 ms in the background, so the gauges
     * spin with their text for about half a second before onPostExecute animates them.
     */
    private class LongOperation extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            runOnUiThread(new Runnable()
            {
                @Override
                public void run() {

                    // Setting a value and then spin() puts each gauge in spinning mode, which is
                    // what shows the "Calculando..." text.
                    mCircleView.setValue(Float.parseFloat(palabrasEscritas));
                    mCircleView.spin();

                    mCircleView2.setValue(Float.parseFloat(errores));
                    mCircleView2.spin();

                    mCircleView3.setValue(Float.parseFloat(tiempoRestante));
                    mCircleView3.spin();

                    // Each part is a rounded percentage: written and errors against the total
                    // words, time left against the total time. Example: 20 total, 18 written, 2
                    // errors, 60 s total, 15 s left gives 90 - 10 + 25 = 105, which counts as 3 in
                    // calculaPuntuacion.
                    double total = Integer.valueOf(palabrasTotales);
                    double escritas = Integer.valueOf(palabrasEscritas);
                    double porcientoEscritas = 100.0/total;
                    float puntuacionEscritas = (float) Math.round(porcientoEscritas*escritas);
                    double erroresA = Integer.valueOf(errores);
                    double porcientoErrores = 100.0/total;
                    float puntuacionErrores = (float) Math.round(porcientoErrores*erroresA);
                    double tiempoTotalA = Integer.valueOf(tiempoTotal);
                    double tiempoRestanteA = Integer.valueOf(tiempoRestante);
                    double porcientoRestante = 100.0/tiempoTotalA;
                    float puntuacionTiempo = (float) Math.round(porcientoRestante*tiempoRestanteA);

                    // The sum can exceed 100 or go below 0; calculaPuntuacion compares it only
                    // against its 30, 60 and 90 limits.
                    int puntuacionfinal = (int) (puntuacionEscritas-puntuacionErrores+puntuacionTiempo);

                    calculaPuntuacion(puntuacionfinal);
                }

            });

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            // Animating to the values ends the spinning, and the gauges' state listeners then
            // switch to percentages and fire their particle bursts.
            mCircleView.setValueAnimated(Float.parseFloat(palabrasEscritas));
            mCircleView2.setValueAnimated(Float.parseFloat(errores));
            mCircleView3.setValueAnimated(Float.parseFloat(tiempoRestante));

            // The buttons stay hidden until 3.5 s after the values start animating, after the score
            // has moved "nivel" on, so the player cannot leave before the result shows. Both
            // buttons share one Animation instance.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Both buttons share one Animation instance.
                    Animation animationFade = AnimationUtils.loadAnimation(Puntuacion.this, R.anim.fade_in_long);
                    btnInicio.startAnimation(animationFade);
                    btnInicio.setVisibility(View.VISIBLE);
                    btnNiveles.startAnimation(animationFade);
                    btnNiveles.setVisibility(View.VISIBLE);
                }
            }, 3500);

        }

    }

    /**
     * "musica" is rewritten on every resume. "sonidoactivado" is normalised to "si" or "no", so a
     * missing key is saved as "no" and the service is stopped.
     */
    @Override
    protected void onResume() {

        super.onResume();
        editor.putString("musica", "3").apply();
        if (mPrefs.getString("sonidoactivado","").equals("si")) {

            startService(svc);
            editor.putString("sonidoactivado", "si").apply();
        }else{
            editor.putString("sonidoactivado","no").apply();
            stopService(svc);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Background music stops once the app's screens are hidden. onResume starts it again if
        // sound is on.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            stopService(svc);
        }

    }

}
