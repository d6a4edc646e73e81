/*
 * Lets the player pick one of nine word-game levels from a carousel of book images, and opens the
 * selected level when it is not shown as locked. calculaColorLibroNivel averages ten stored
 * sub-level scores from the "carrerapalabras" SharedPreferences, and devuelveImagen turns that
 * average into a book drawable. onCreate chains these results so that a level reveals its own
 * image only when every level before it shows librouno, librodos or librotres. The selected index
 * is kept in posicion and written to versubnivel, and clickBtnNivel uses it to move on to
 * Subniveles. Music runs in BackgroundSoundService, started or stopped from the sonidoactivado
 * preference, and the static shouldPlay flag keeps it playing across that switch. Most buttons
 * first show a loaded interstitial ad and run their action only when it closes, while star
 * particles follow touches and stream from a fixed emitter view.
 */
package com.obvonix.carrerapalabras;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.ArrayList;
import java.util.List;

public class Niveles extends AppCompatActivity {

    /**
     * Drawable ids for the five book states. devuelveImagen maps averages 0 to 3 onto librocero to
     * librotres and every other value onto librocandado, and onCreate and onPageSelected compare
     * against librocandado to decide what counts as locked.
     */
    int librocandado = R.drawable.librocandado;
    int librocero = R.drawable.librocero;
    int librouno = R.drawable.librouno;
    int librodos = R.drawable.librodos;
    int librotres = R.drawable.librotres;

    Button btn;
    TextView tvSelected;

    /**
     * Index of the last carousel page selected. It stays 0 until the player swipes, which matches
     * the Nivel 1 label and the versubnivel value written in onCreate.
     */
    int posicion;

    /**
     * Holds exactly nine items once onCreate has run, one for each level 0 to 8, whichever branch
     * of the unlock chain is taken. onPageSelected reads it back by page index.
     */
    List<CarouselPicker.PickerItem> imageItems = new ArrayList<>();

    View emiter_top_right;

    /**
     * Static, so its value outlives this activity. It is set true just before Subniveles is
     * started so that this screen's onPause leaves the music service running. No code in this
     * class sets it back to false.
     */
    public static boolean shouldPlay = false;

    /**
     * Touch-trail particles. A new system is created on every ACTION_DOWN and later touch events
     * move or stop it.
     */
    private ParticleSystem pss;
    /**
     * Ambient particle stream that muestraParticulas starts and onDestroy stops.
     */
    private ParticleSystem ps;

    /**
     * Shared store for per-level scores (keys "00" to "89", where the first digit is the level and
     * the second the sub-level), the music switch sonidoactivado, the instructions flag
     * muestradialogo and the selected level versubnivel. Every write goes through the editor with
     * apply(), which saves in the background.
     */
    SharedPreferences mPrefs;
    SharedPreferences.Editor editor;

    private TextView tvNotaMusical;

    private ImageButton btnInstrucciones,btnSonido,btnGracias,btnPuntua;

    /**
     * Intent for BackgroundSoundService. It is built once in onCreate and reused for every start
     * and stop, so all of them address the same service.
     */
    private Intent svc;

    /**
     * One interstitial shared by every button. Each button replaces its listener before the ad
     * closes, so onAdClosed runs whichever action was attached last and then reloads the ad.
     */
    InterstitialAd mInterstitialAd;

    AdRequest adRequest, adRequestInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after content has
        // been added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_niveles);

        emiter_top_right = findViewById(R.id.emiter_top_right);

        mPrefs = getSharedPreferences("carrerapalabras",MODE_PRIVATE);
        editor = mPrefs.edit();
        // Written again on every onResume, so the value is restored each time this screen returns.
        editor.putString("musica","1").apply();


       // Starts at Nivel 1 because the carousel opens on page 0.
       tvSelected = findViewById(R.id.tvSelectedItem);
        tvSelected.setText("Nivel 1");

        // Runs before the carousel is built. The particle stream is only posted here and starts
        // later on the main thread.
        muestraParticulas();

        btn = findViewById(R.id.btn);

        // Resets the selected level to 0 so it agrees with the carousel's first page until
        // onPageSelected overwrites it.
        editor.putString("versubnivel","0").apply();

        // Loading starts early so that an ad may be ready by the first button press. A shown
        // interstitial cannot be shown again, so each close handler loads a fresh one.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInterstitial);
        // This listener only reloads the ad. The first button that shows an ad replaces it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequestInterstitial);
            }
        });

        // activarSonido uses svc, so the intent has to exist before that call.
        svc = new Intent(this, BackgroundSoundService.class);
        activarSonido();

        final CarouselPicker carouselPicker = findViewById(R.id.carousel);

        // Level 1 is always shown with its own image. At the first level whose image is librocero
        // or librocandado, the remaining slots are filled with librocandado, so the list always
        // ends with nine items. Example: averages 2 and 0 give librodos, librocero, then seven
        // librocandado.
        imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(0)));

        // Each calculaColorLibroNivel call rereads and re-parses ten preference values. The
        // repeated calls return the same id as the item just added.
        if (calculaColorLibroNivel(0) == R.drawable.librocero || calculaColorLibroNivel(0) == R.drawable.librocandado){
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
        }else{
            imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(1)));

            if (calculaColorLibroNivel(1) == R.drawable.librocero || calculaColorLibroNivel(1) == R.drawable.librocandado){
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
            }else{
                imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(2)));

                if (calculaColorLibroNivel(2) == R.drawable.librocero || calculaColorLibroNivel(2) == R.drawable.librocandado){
                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                } else {
                    imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(3)));

                    if (calculaColorLibroNivel(3) == R.drawable.librocero || calculaColorLibroNivel(3) == R.drawable.librocandado) {
                        imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                        imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                        imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                        imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                        imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                    } else {
                        imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(4)));

                        if (calculaColorLibroNivel(4) == R.drawable.librocero || calculaColorLibroNivel(4) == R.drawable.librocandado) {
                            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                            imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                        } else {
                            imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(5)));

                            if (calculaColorLibroNivel(5) == R.drawable.librocero || calculaColorLibroNivel(5) == R.drawable.librocandado) {
                                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                                imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                            } else {
                                imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(6)));

                                if (calculaColorLibroNivel(6) == R.drawable.librocero || calculaColorLibroNivel(6) == R.drawable.librocandado) {
                                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                                    imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                                } else {
                                    imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(7)));

                                    if (calculaColorLibroNivel(7) == R.drawable.librocero || calculaColorLibroNivel(7) == R.drawable.librocandado) {
                                        imageItems.add(new CarouselPicker.DrawableItem(librocandado));
                                    } else {
                                        // Reached only when levels 1 to 8 all show librouno,
                                        // librodos or librotres. Level 9 is then added with its
                                        // own image, and no padding is needed.
                                        imageItems.add(new CarouselPicker.DrawableItem(calculaColorLibroNivel(8)));

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        CarouselPicker.CarouselViewAdapter imageAdapter = new CarouselPicker.CarouselViewAdapter(this, imageItems, 0);

        // Every book shown here comes from the list built above. Later score changes are not
        // reflected until the activity is created again.
        carouselPicker.setAdapter(imageAdapter);

        carouselPicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index for clickBtnNivel, shows it 1-based (page 0 is Nivel 1) and
                // saves it as versubnivel.
                posicion = position;
                tvSelected.setText("Nivel "+(position+1));
                editor.putString("versubnivel",String.valueOf(position)).apply();

                // Locking is judged from the carousel item, not by recomputing the level. A level
                // padded with librocandado because an earlier level showed librocero therefore
                // hides the button, even when its own average maps to another image.
                if (imageItems.get(position).getDrawable() == R.drawable.librocandado){
                    // Fades the button out over 500 ms and makes it INVISIBLE only when the fade
                    // ends. INVISIBLE keeps its layout space but stops it from receiving clicks.
                    btn.animate()
                            .alpha(0.0f)
                            .setDuration(500)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    btn.setVisibility(View.INVISIBLE);
                                }
                            });
                }else{
                    // Fades the button back in over 400 ms and makes it VISIBLE when the fade
                    // ends, which restores a button hidden by an earlier locked page.
                    btn.animate()
                            .alpha(1.0f)
                            .setDuration(400)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    btn.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows the instructions on entry only when muestradialogo is exactly si. A missing key
        // reads as an empty string, so the dialog is skipped.
        if (mPrefs.getString("muestradialogo","").equals("si")){
            muestraDialogoInstrucciones();
        }

        // Each of these four buttons opens one dialog. The dialog decides whether an interstitial
        // comes first.
        btnInstrucciones = findViewById(R.id.btnInstrucciones);
        btnInstrucciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muestraDialogoInstrucciones();
            }
        });

        btnSonido = findViewById(R.id.btnSonido);
        btnSonido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muestraDialogoMusica();
            }
        });

        btnGracias = findViewById(R.id.btnGracias);
        btnGracias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muestraDialogoGracias();
            }
        });

        btnPuntua = findViewById(R.id.btnPuntua);
        btnPuntua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                muestraDialogoRating();
            }
        });
    }

    /**
     * Cancel and Ok both close the dialog, after an interstitial when one is loaded. Only Ok
     * writes muestradialogo as no, so only Ok stops onCreate from showing the dialog
     * automatically.
     */
    public void muestraDialogoInstrucciones(){

        final Dialog dialog = new Dialog(Niveles.this);
        dialog.setContentView(R.layout.instrucciones_dialog);

        final Button btnCancel = dialog.findViewById(R.id.customDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded, the dismissal moves into onAdClosed, so the dialog stays
                // open behind the ad until the player closes it.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequestInterstitial);
                            dialog.dismiss();
                        }
                    });
                }else{
                    dialog.dismiss();
                }
            }
        });

        final Button btnOk = dialog.findViewById(R.id.customDialogOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequestInterstitial);
                            // Saved only once the ad has closed. If the app stops while the ad is
                            // showing, the instructions will appear again next time.
                            editor.putString("muestradialogo","no").apply();
                            dialog.dismiss();
                        }
                    });
                }else{
                    editor.putString("muestradialogo","no").apply();
                    dialog.dismiss();
                }

            }
        });

        //now that the dialog is set up, it's time to show it
        dialog.show();

        // Set on the dialog after show(). The transparent background leaves only the layout's own
        // drawing visible, and the window spans the full width with a height that fits its
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Cancel turns the music off and Ok turns it on. Each writes sonidoactivado first and then
     * calls activarSonido, which reads that stored value back to stop or start the service.
     */
    public void muestraDialogoMusica(){

        final Intent intent = new Intent(Niveles.this, BackgroundSoundService.class);

        final Dialog dialog = new Dialog(Niveles.this);
        dialog.setContentView(R.layout.musica_dialog);

        final Button btnCancel = dialog.findViewById(R.id.customDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequestInterstitial);
                            // Must be written before activarSonido, because activarSonido decides
                            // from the stored preference and takes no argument.
                            editor.putString("sonidoactivado","no").apply();
                            activarSonido();
                            dialog.dismiss();
                        }
                    });
                }else{
                    editor.putString("sonidoactivado","no").apply();
                    activarSonido();
                    dialog.dismiss();
                }
            }
        });

        final Button btnOk = dialog.findViewById(R.id.customDialogOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequestInterstitial);
                            editor.putString("sonidoactivado","si").apply();
                            activarSonido();
                            dialog.dismiss();
                        }
                    });
                }else{
                    editor.putString("sonidoactivado","si").apply();
                    activarSonido();
                    dialog.dismiss();
                }
            }
        });

        //now that the dialog is set up, it's time to show it
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Has a single Ok button, which closes the dialog after an interstitial when one is loaded.
     */
    public void muestraDialogoGracias(){

        final Dialog dialog = new Dialog(Niveles.this);
        dialog.setContentView(R.layout.gracias_dialog);
        dialog.setTitle("Custom Dialog Example");

        final Button btnOk = dialog.findViewById(R.id.customDialogOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequestInterstitial);
                            dialog.dismiss();
                        }
                    });
                }else{
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * The only dialog here that shows no interstitial. Ok sends the player to this app's store
     * page, and both buttons close the dialog.
     */
    public void muestraDialogoRating(){

        final Dialog dialog = new Dialog(Niveles.this);
        dialog.setContentView(R.layout.rating_dialog);
        dialog.setTitle("Puntuación");

        final Button btnCancel = dialog.findViewById(R.id.customDialogCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final Button btnOk = dialog.findViewById(R.id.customDialogOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack once it is left, and
                // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getPackageName())));
                }
                // Reached after either launch path, so the dialog always closes once Ok is
                // pressed.
                dialog.dismiss();
            }
        });

        //now that the dialog is set up, it's time to show it
        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Its (View) signature fits a layout onClick attribute, and no code here registers it. With an
     * ad loaded, the move to Subniveles waits for the ad to close; otherwise it happens at once.
     * Either way, a level whose computed image is librocandado is not opened.
     */
    public void clickBtnNivel(View view){
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequestInterstitial);
                // Recomputes the image from posicion instead of reading the carousel item, so the
                // check follows the level's own average.
                if (calculaColorLibroNivel(posicion) != R.drawable.librocandado) {
                    // Set before startActivity, because this activity's onPause, which comes next,
                    // reads it to decide whether to stop the music.
                    shouldPlay = true;
                    Intent intent = new Intent(Niveles.this, Subniveles.class);
                    startActivity(intent);
                    // Must follow startActivity directly so the fade animations apply to this
                    // switch. finish() then removes this screen from the back stack.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    finish();
                }
            }
        });
        }else{
            if (calculaColorLibroNivel(posicion) != R.drawable.librocandado) {
                shouldPlay = true;
                Intent intent = new Intent(Niveles.this, Subniveles.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }
    }

    /**
     * Level p (0 to 8) owns the keys p0 to p9. Their integer values are summed, divided by 10 with
     * integer division, and passed to devuelveImagen. Example: 3,3,3,3,3,3,3,2,2,2 sums to 27, and
     * 27/10 = 2 gives librodos. Each key must hold integer text, because a missing key reads as an
     * empty string and Integer.valueOf then throws NumberFormatException.
     */
    public int calculaColorLibroNivel(int p){
        int color;

        switch (p){
            case 0:
                // trim() drops surrounding whitespace from the stored text before it is parsed.
                color = Integer.valueOf(mPrefs.getString("00","").trim())
                        + Integer.valueOf(mPrefs.getString("01","").trim())
                        + Integer.valueOf(mPrefs.getString("02","").trim())
                        + Integer.valueOf(mPrefs.getString("03","").trim())
                        + Integer.valueOf(mPrefs.getString("04","").trim())
                        + Integer.valueOf(mPrefs.getString("05","").trim())
                        + Integer.valueOf(mPrefs.getString("06","").trim())
                        + Integer.valueOf(mPrefs.getString("07","").trim())
                        + Integer.valueOf(mPrefs.getString("08","").trim())
                        + Integer.valueOf(mPrefs.getString("09","").trim());

                // Integer division rounds a non-negative sum down, so sums of 0 to 9 give 0 and 30
                // to 39 give 3. A sum of 40 or more gives 4 or higher, which devuelveImagen turns
                // into librocandado.
                color = color / 10;
                break;
            case 1:
                color = Integer.valueOf(mPrefs.getString("10","").trim())
                        + Integer.valueOf(mPrefs.getString("11","").trim())
                        + Integer.valueOf(mPrefs.getString("12","").trim())
                        + Integer.valueOf(mPrefs.getString("13","").trim())
                        + Integer.valueOf(mPrefs.getString("14","").trim())
                        + Integer.valueOf(mPrefs.getString("15","").trim())
                        + Integer.valueOf(mPrefs.getString("16","").trim())
                        + Integer.valueOf(mPrefs.getString("17","").trim())
                        + Integer.valueOf(mPrefs.getString("18","").trim())
                        + Integer.valueOf(mPrefs.getString("19","").trim());
                color = color / 10;
                break;
            case 2:
                color = Integer.valueOf(mPrefs.getString("20","").trim())
                        + Integer.valueOf(mPrefs.getString("21","").trim())
                        + Integer.valueOf(mPrefs.getString("22","").trim())
                        + Integer.valueOf(mPrefs.getString("23","").trim())
                        + Integer.valueOf(mPrefs.getString("24","").trim())
                        + Integer.valueOf(mPrefs.getString("25","").trim())
                        + Integer.valueOf(mPrefs.getString("26","").trim())
                        + Integer.valueOf(mPrefs.getString("27","").trim())
                        + Integer.valueOf(mPrefs.getString("28","").trim())
                        + Integer.valueOf(mPrefs.getString("29","").trim());
                color = color / 10;
                break;
            case 3:
                color = Integer.valueOf(mPrefs.getString("30","").trim())
                        + Integer.valueOf(mPrefs.getString("31","").trim())
                        + Integer.valueOf(mPrefs.getString("32","").trim())
                        + Integer.valueOf(mPrefs.getString("33","").trim())
                        + Integer.valueOf(mPrefs.getString("34","").trim())
                        + Integer.valueOf(mPrefs.getString("35","").trim())
                        + Integer.valueOf(mPrefs.getString("36","").trim())
                        + Integer.valueOf(mPrefs.getString("37","").trim())
                        + Integer.valueOf(mPrefs.getString("38","").trim())
                        + Integer.valueOf(mPrefs.getString("39","").trim());
                color = color / 10;
                break;
            case 4:
                color = Integer.valueOf(mPrefs.getString("40","").trim())
                        + Integer.valueOf(mPrefs.getString("41","").trim())
                        + Integer.valueOf(mPrefs.getString("42","").trim())
                        + Integer.valueOf(mPrefs.getString("43","").trim())
                        + Integer.valueOf(mPrefs.getString("44","").trim())
                        + Integer.valueOf(mPrefs.getString("45","").trim())
                        + Integer.valueOf(mPrefs.getString("46","").trim())
                        + Integer.valueOf(mPrefs.getString("47","").trim())
                        + Integer.valueOf(mPrefs.getString("48","").trim())
                        + Integer.valueOf(mPrefs.getString("49","").trim());
                color = color / 10;
                break;
            case 5:
                color = Integer.valueOf(mPrefs.getString("50","").trim())
                        + Integer.valueOf(mPrefs.getString("51","").trim())
                        + Integer.valueOf(mPrefs.getString("52","").trim())
                        + Integer.valueOf(mPrefs.getString("53","").trim())
                        + Integer.valueOf(mPrefs.getString("54","").trim())
                        + Integer.valueOf(mPrefs.getString("55","").trim())
                        + Integer.valueOf(mPrefs.getString("56","").trim())
                        + Integer.valueOf(mPrefs.getString("57","").trim())
                        + Integer.valueOf(mPrefs.getString("58","").trim())
                        + Integer.valueOf(mPrefs.getString("59","").trim());
                color = color / 10;
                break;
            case 6:
                color = Integer.valueOf(mPrefs.getString("60","").trim())
                        + Integer.valueOf(mPrefs.getString("61","").trim())
                        + Integer.valueOf(mPrefs.getString("62","").trim())
                        + Integer.valueOf(mPrefs.getString("63","").trim())
                        + Integer.valueOf(mPrefs.getString("64","").trim())
                        + Integer.valueOf(mPrefs.getString("65","").trim())
                        + Integer.valueOf(mPrefs.getString("66","").trim())
                        + Integer.valueOf(mPrefs.getString("67","").trim())
                        + Integer.valueOf(mPrefs.getString("68","").trim())
                        + Integer.valueOf(mPrefs.getString("69","").trim());
                color = color / 10;
                break;
            case 7:
                color = Integer.valueOf(mPrefs.getString("70","").trim())
                        + Integer.valueOf(mPrefs.getString("71","").trim())
                        + Integer.valueOf(mPrefs.getString("72","").trim())
                        + Integer.valueOf(mPrefs.getString("73","").trim())
                        + Integer.valueOf(mPrefs.getString("74","").trim())
                        + Integer.valueOf(mPrefs.getString("75","").trim())
                        + Integer.valueOf(mPrefs.getString("76","").trim())
                        + Integer.valueOf(mPrefs.getString("77","").trim())
                        + Integer.valueOf(mPrefs.getString("78","").trim())
                        + Integer.valueOf(mPrefs.getString("79","").trim());
                color = color / 10;
                break;
            case 8:
                color = Integer.valueOf(mPrefs.getString("80","").trim())
                        + Integer.valueOf(mPrefs.getString("81","").trim())
                        + Integer.valueOf(mPrefs.getString("82","").trim())
                        + Integer.valueOf(mPrefs.getString("83","").trim())
                        + Integer.valueOf(mPrefs.getString("84","").trim())
                        + Integer.valueOf(mPrefs.getString("85","").trim())
                        + Integer.valueOf(mPrefs.getString("86","").trim())
                        + Integer.valueOf(mPrefs.getString("87","").trim())
                        + Integer.valueOf(mPrefs.getString("88","").trim())
                        + Integer.valueOf(mPrefs.getString("89","").trim());
                color = color / 10;
                break;
            // Any p outside 0 to 8 counts as an average of 0 and therefore maps to librocero.
            default :
                color = 0;
        }
        return devuelveImagen(color);
    }

    /**
     * Averages 0, 1, 2 and 3 each have their own image. Every other value, including negative
     * values and values of 4 or more, gives librocandado, which the rest of the class treats as
     * locked.
     */
    public int devuelveImagen(int f) {
        int i;
        switch (f) {
            case 0:
                i =  librocero;
                break;
            case 1:
                i =  librouno ;
                break;
            case 2:
                i =  librodos;
                break;
            case 3:
                i =  librotres;
                break;
            default:
                i =  librocandado;
        }
        return i;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // Creates a new system on each press, with at most 100 star particles alive at
                // once, each living 800 ms. It emits 40 per second from the touch point.
                pss = new ParticleSystem(this, 100, R.drawable.star, 800);
                pss.setScaleRange(0.7f, 1.3f);
                pss.setSpeedRange(0.05f, 0.1f);
                pss.setRotationSpeedRange(90, 180);
                pss.setFadeOut(200, new AccelerateInterpolator());
                pss.emit((int) event.getX(), (int) event.getY(), 40);
                break;

            case MotionEvent.ACTION_MOVE:

                // Relies on an earlier ACTION_DOWN having created pss, and moves the emitter to
                // follow the finger.
                pss.updateEmitPoint((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Stops new particles only. Those already emitted live out their 800 ms and fade
                // over the last 200 ms.
                pss.stopEmitting();
                break;
        }
        return true;
    }

    /**
     * Starts the ambient star stream from the emiter_top_right view. The runnable is posted to the
     * main thread's queue with zero delay, so it runs after onCreate returns rather than inside
     * it.
     */
    public void muestraParticulas(){
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Particles live 5000 ms, one hundred at most at a time, and spin at 90 to 180
                // degrees per second.
                ps = new ParticleSystem(Niveles.this, 100, R.drawable.star, 5000);
                ps.setScaleRange(0.7f, 1.3f);
                ps.setSpeedRange(0.1f, 0.25f);
                ps.setAcceleration(0.0001f, 90);
                ps.setRotationSpeedRange(90, 180);
                ps.setFadeOut(200, new AccelerateInterpolator());
                // Emits 100 particles per second for 2,000,000 ms, about 33 minutes, or until the
                // screen is destroyed.
                ps.emit(emiter_top_right, 100,2000000);
            }

        }, 0);
    }

    /**
     * Makes the service match sonidoactivado. The value si starts it; anything else, including a
     * missing key, is rewritten as no and stops it, so the key always ends up as si or no.
     * Starting a service that is already running delivers another start to it rather than creating
     * a second instance.
     */
    public void activarSonido(){
        if(mPrefs.getString("sonidoactivado","").equals("si")) {
            startService(svc);
            editor.putString("sonidoactivado","si").apply();
        }else{
            editor.putString("sonidoactivado","no").apply();
            stopService(svc);
        }
    }

    /**
     * Back does not leave at once but asks for confirmation. Confirming runs the default back
     * handling, stops the music, brings up the home screen, finishes and then ends the process
     * with System.exit(0). When an ad is loaded, all of this waits until the ad closes.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogo_jugando);
        dialog.setTitle("¿Abandonar el juego?");

        Button btnCancel = dialog.findViewById(R.id.customDialogCancel);
        // if decline button is clicked, close the custom dialog
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        Button btnOk = dialog.findViewById(R.id.customDialogOk);
        // if button is clicked, close the custom dialog and leave the game
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequestInterstitial);
                            dialog.dismiss();
                            // Qualified with Niveles.super because this runs inside an anonymous
                            // listener, where a plain super would refer to the listener's own
                            // parent class.
                            Niveles.super.onBackPressed();
                            stopService(svc);
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            // CLEAR_TOP together with the HOME category sends the user to the
                            // launcher before the process ends.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            System.exit(0);

                        }
                    });
                }else{
                    dialog.dismiss();
                    Niveles.super.onBackPressed();
                    stopService(svc);
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    System.exit(0);
                }

            }
        });

        dialog.show();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Repeats activarSonido's logic so that returning to this screen starts or stops music from
     * the stored choice. This also undoes a stop made earlier by onPause or onTrimMemory.
     */
    @Override
    protected void onResume() {
        super.onResume();
        editor.putString("musica","1").apply();
        if(mPrefs.getString("sonidoactivado","").equals("si")) {
            startService(svc);
            editor.putString("sonidoactivado","si").apply();
        }else{
            editor.putString("sonidoactivado","no").apply();
            stopService(svc);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While shouldPlay is false, the music stops on every pause. clickBtnNivel sets it true
        // just before Subniveles starts, so that switch keeps the music playing.
        if (!shouldPlay) {
            stopService(svc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ps is assigned only when the posted runnable runs, so it can still be null if the screen
        // is destroyed before then.
        if (ps != null) {
            ps.stopEmitting();
        }
    }

    /**
     * Stops music once the app's screens are hidden, whatever shouldPlay holds.
     */
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is the lowest of the levels sent once the UI is no longer visible.
        // The RUNNING_* levels sent while the app is in use are lower, so they leave the music
        // playing.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            stopService(svc);
        }
    }
}
