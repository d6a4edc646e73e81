/*
 * Shows the ten books of one sub-level as a scrolling list and sends the player back to the level
 * screen, with ads and background music along the way. onCreate goes fullscreen, loads a banner
 * and an interstitial, and opens the "carrerapalabras" preferences. It then passes the stored
 * "versubnivel" value to muestraSubniveles. That method builds Subnivel rows whose pictures come
 * from insertaImagen, which reads a per-book number from the same preferences and maps it to a
 * drawable through devuelveImagen. SubnivelesAdapter binds the rows and handles clicks. onResume
 * and onTrimMemory start and stop BackgroundSoundService depending on the "sonidoactivado"
 * setting.
 */
package com.obvonix.carrerapalabras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Subniveles extends AppCompatActivity {

    /**
     * Assigned in onCreate before muestraSubniveles runs; insertaImagen and onResume read it, so
     * neither can be called before onCreate has set it.
     */
    SharedPreferences mPrefs;
    /**
     * One editor is shared by every write in this activity; each put is followed by apply(), so
     * each change is committed asynchronously on its own.
     */
    SharedPreferences.Editor editor;
    //Para los anuncios intersticiales
    InterstitialAd mInterstitialAd;
    /**
     * Kept as a field so the listeners in onCreate and onBackPressed can reload the interstitial
     * with the same request after it closes.
     */
    AdRequest adRequestInterstitial;
    //llamada al servicio que hace que suene la música de fondo
    private Intent svc;

    //Para crear la lista
    private RecyclerView recycler;
    /**
     * Set only inside a matching case of muestraSubniveles; it stays null when the sub-level value
     * matches no case.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager lManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_subniveles);

        // The banner gets a single request here and is not reloaded anywhere else in this
        // activity.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Shared preferences
        mPrefs = getSharedPreferences("carrerapalabras", MODE_PRIVATE);
        editor = mPrefs.edit();

        // The same "1" is written again in onResume, so the key holds it whenever this screen is
        // in front.
        editor.putString("musica", "1").apply();
        // The same Intent object is passed to both startService and stopService, so every call
        // targets the one BackgroundSoundService.
        svc = new Intent(this, BackgroundSoundService.class);
        //******************************ANUNCIOS***********************************************
        //Anuncios intersticiales
        //Configuro y cargo un anuncio

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        adRequestInterstitial = new AdRequest.Builder().build();
        // Loading starts at creation so that an ad may be ready by the time back is pressed;
        // onBackPressed only shows it if isLoaded() is true.
        mInterstitialAd.loadAd(adRequestInterstitial);

        // This listener only prepares the next ad after one closes. onBackPressed installs its own
        // listener right after show(), replacing this one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(adRequestInterstitial);
            }
        });
        //*******************************************************
        //Muestro subniveles
        muestraSubniveles(mPrefs.getString("versubnivel", ""));

    }

    /**
     * Builds the ten-row list for sub-level "0" to "8". Each row's image key is the sub-level
     * followed by the row position; for example, case "2", row 3 reads key "23". SubnivelesAdapter
     * stores "nivel" by joining "versubnivel" and the clicked position in the same way, so the
     * order of the add calls must stay in step with the keys. Any other value, including the ""
     * default from onCreate, matches no case: no adapter is set and the list stays empty.
     */
    public void muestraSubniveles(String subnivel) {
        // A switch on a String throws NullPointerException for null; onCreate passes a "" default,
        // so a missing key reaches no case instead.
        switch (subnivel) {
            case "0": {
                List<Subnivel> items = new ArrayList<>();
                // insertaImagen runs while the list is built, so every key from "00" to "09" must
                // already hold a number when this screen opens.
                items.add(new Subnivel(insertaImagen("00"), "Miguel de Cervantes", "Don Quijote de la Mancha"));
                items.add(new Subnivel(insertaImagen("01"), "Stephen King", "Tommyknockers"));
                items.add(new Subnivel(insertaImagen("02"), "Jean Prachan", "Bermudas. Base secreta de los ovnis"));
                items.add(new Subnivel(insertaImagen("03"), "Ken Follett", "Vuelo final"));
                items.add(new Subnivel(insertaImagen("04"), "Roberto Bolaño", "Los detectives salvajes"));
                items.add(new Subnivel(insertaImagen("05"), "Isaac Asimov", "Sueños de robot"));
                items.add(new Subnivel(insertaImagen("06"), "Walter Lord", "La última noche del Titanic"));
                items.add(new Subnivel(insertaImagen("07"), "Alvaro de la riva Hengstenberg", "Parásitos"));
                items.add(new Subnivel(insertaImagen("08"), "Claudio Amodeo", "El genio y yo"));
                items.add(new Subnivel(insertaImagen("09"), "Enrique Anderson Imbert", "Pesado plumaje"));

                // Every case repeats this setup; only the items list differs between sub-levels.
                recycler = findViewById(R.id.reciclador);
                // Declares that adapter changes don't change the RecyclerView's own size. The list
                // is never changed after it is set.
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                // LinearLayoutManager defaults to a vertical list, so each book takes one row, in
                // the order it was added.
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                // The adapter binds items by index, so row i shows items.get(i), and the click
                // handler uses that same index as the second digit of "nivel".
                recycler.setAdapter(adapter);
                break;
            }
            case "1": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("10"), "David Vivancos Allepuz", "Monstruo de feria"));
                items.add(new Subnivel(insertaImagen("11"), "Angela Schnoor", "Escritor brillante"));
                items.add(new Subnivel(insertaImagen("12"), "Sergio Gaut vel Hartman", "Invasión"));
                items.add(new Subnivel(insertaImagen("13"), "Pedro Liberato", "Horror en la casa Alberti"));
                items.add(new Subnivel(insertaImagen("14"), "María Fidalgo", "La Jaula de Cristal"));
                items.add(new Subnivel(insertaImagen("15"), "Miguel Martí Cedrés", "El portal de la luna negra"));
                items.add(new Subnivel(insertaImagen("16"), "Antonio Gala", "La pasión turca"));
                items.add(new Subnivel(insertaImagen("17"), "Dante Alighier", "Divina comedia"));
                items.add(new Subnivel(insertaImagen("18"), "Karl Marx", "El capital"));
                items.add(new Subnivel(insertaImagen("19"), "Ray Bradbury", "Farenheit 451"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            case "2": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("20"), "Ernesto Sábato", "El túnel"));
                items.add(new Subnivel(insertaImagen("21"), "Hermann Hesse", "Siddharta"));
                items.add(new Subnivel(insertaImagen("22"), "Stephen King", "Misery"));
                items.add(new Subnivel(insertaImagen("23"), "Max Brooks", "Guerra mundial Z"));
                items.add(new Subnivel(insertaImagen("24"), "Mary Shelley", "Frankenstein o el moderno Prometeo"));
                items.add(new Subnivel(insertaImagen("25"), "William S. Burroughs", "El almuerzo desnudo"));
                items.add(new Subnivel(insertaImagen("26"), "Umberto Eco", "El nombre de la rosa"));
                items.add(new Subnivel(insertaImagen("27"), "Khalil Gibran", "El loco"));
                items.add(new Subnivel(insertaImagen("28"), "James Mallaham Cain", "El cartero siempre llama dos veces"));
                items.add(new Subnivel(insertaImagen("29"), "Julio Cortazar", "Rayuela"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            case "3": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("30"), "George Orwell", "1984"));
                items.add(new Subnivel(insertaImagen("31"), "Brian Keene", "El alzamiento"));
                items.add(new Subnivel(insertaImagen("32"), "Eduardo Galeano", "Las venas abiertas de america latina"));
                items.add(new Subnivel(insertaImagen("33"), "William Golding", "El señor de las moscas"));
                items.add(new Subnivel(insertaImagen("34"), "Robert Rene", "48 leyes"));
                items.add(new Subnivel(insertaImagen("35"), "H.P. Lovecraft", "El color que cayó del cielo"));
                items.add(new Subnivel(insertaImagen("36"), "Marrero Aristi", "Over"));
                items.add(new Subnivel(insertaImagen("37"), "Roberto Bolaño", "Los sinsabores del verdadero policía"));
                items.add(new Subnivel(insertaImagen("38"), "Savater", "La aventura de pensar"));
                items.add(new Subnivel(insertaImagen("39"), "Jostein Gaarder", "El mundo de Sofía"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            case "4": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("40"), "Lewis Carroll", "A través del espejo"));
                items.add(new Subnivel(insertaImagen("41"), "Juan Bosh", "Manosa"));
                items.add(new Subnivel(insertaImagen("42"), "Albert Camus", "El huesped"));
                items.add(new Subnivel(insertaImagen("43"), "Julio Verne", "Una ciudad flotante"));
                items.add(new Subnivel(insertaImagen("44"), "Michael Crichton", "El mundo perdido"));
                items.add(new Subnivel(insertaImagen("45"), "Patricia D. Cornwell", "La granja de los cuerpos"));
                items.add(new Subnivel(insertaImagen("46"), "Virgilio", "Eneida"));
                items.add(new Subnivel(insertaImagen("47"), "Timothy Zhan", "Star Wars. La última orden"));
                items.add(new Subnivel(insertaImagen("48"), "Stephen King", "Pesadillas y alucinaciones"));
                items.add(new Subnivel(insertaImagen("49"), "Poul Anderson", "La espada rota"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            case "5": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("50"), "Robert Holdstock", "Bosque Mitago"));
                items.add(new Subnivel(insertaImagen("51"), "Robert L. Stevenson", "La isla del tesoro"));
                items.add(new Subnivel(insertaImagen("52"), "Stefan Zweig", "Carta de una desconocida"));
                items.add(new Subnivel(insertaImagen("53"), "Sor María de Jesús de Agreda", "Vida de la Virgen María"));
                items.add(new Subnivel(insertaImagen("54"), "William Shakespeare", "Otello"));
                items.add(new Subnivel(insertaImagen("55"), "Miguel de Cervantes", "Celoso estremeño"));
                items.add(new Subnivel(insertaImagen("56"), "Jorge Luis Borges", "Ficciones"));
                items.add(new Subnivel(insertaImagen("57"), "Juan Rulfo", "El llano en llamas"));
                items.add(new Subnivel(insertaImagen("58"), "Kathy Tyers", "La tregua de Bakura"));
                items.add(new Subnivel(insertaImagen("59"), "Laura Esquivel", "Como agua para chocolate"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            case "6": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("60"), "Lois McMaster Bujold", "Fronteras del infinito"));
                items.add(new Subnivel(insertaImagen("61"), "Louisa May Alcott", "Mujercitas"));
                items.add(new Subnivel(insertaImagen("62"), "J.J. Benítez", "La rebelión de Lucifer"));
                items.add(new Subnivel(insertaImagen("63"), "J.K. Rowling", "Harry Potter y la Cámara secreta"));
                items.add(new Subnivel(insertaImagen("64"), "Víctor Hugo", "Los miserables"));
                items.add(new Subnivel(insertaImagen("65"), "Tom Clancy", "Jaque al poder"));
                items.add(new Subnivel(insertaImagen("66"), "Miguel de Unamuno", "Niebla"));
                items.add(new Subnivel(insertaImagen("67"), "León Trotsky", "La teoría de la revolución permanente"));
                items.add(new Subnivel(insertaImagen("68"), "Isaac Asimov", "Fundación e imperio"));
                items.add(new Subnivel(insertaImagen("69"), "Maynard Solomon", "Beethoven"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            case "7": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("70"), "Juan Rulfo", "El llano en llamas"));
                items.add(new Subnivel(insertaImagen("71"), "Stephen King", "It (Eso)"));
                items.add(new Subnivel(insertaImagen("72"), "Lois McMaster Bujold", "Fronteras del infinito"));
                items.add(new Subnivel(insertaImagen("73"), "Lucio Anneo Séneca", "De la ira"));
                items.add(new Subnivel(insertaImagen("74"), "Shirlee Busbee", "La Rosa de España"));
                items.add(new Subnivel(insertaImagen("75"), "Sigmund Freud", "La interpretación de los sueños"));
                items.add(new Subnivel(insertaImagen("76"), "Fedor Dostoiewski", "Noches blancas"));
                items.add(new Subnivel(insertaImagen("77"), "Edward de Bono", "Seis sombreros para pensar"));
                items.add(new Subnivel(insertaImagen("78"), "Anne Rice", "Lestat el vampiro"));
                items.add(new Subnivel(insertaImagen("79"), "Aristóteles", "Ética a Nicómaco"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
            // "8" is the last sub-level with rows, using keys "80" to "89"; a stored "9" or higher
            // would show an empty list.
            case "8": {
                List<Subnivel> items = new ArrayList<>();
                items.add(new Subnivel(insertaImagen("80"), "Arthur C. Clarke", "El martillo de Dios"));
                items.add(new Subnivel(insertaImagen("81"), "Arthur Conan Doyle", "Estudio en escarlata"));
                items.add(new Subnivel(insertaImagen("82"), "Brian Weiss", "Muchas vidas, muchos maestros"));
                items.add(new Subnivel(insertaImagen("83"), "Agatha Christie", "El asesinato de Roger Ackroyd"));
                items.add(new Subnivel(insertaImagen("84"), "John le Carré", "Un espía perfecto" ));
                items.add(new Subnivel(insertaImagen("85"), "Federico García Lorca", "La naranja mecánica"));
                items.add(new Subnivel(insertaImagen("86"), "Federico Axat", "El pantano de las mariposas"));
                items.add(new Subnivel(insertaImagen("87"), "Roberto Saviano", "Gomorra"));
                items.add(new Subnivel(insertaImagen("88"), "Edgar Allan Poe", "Aventuras de Arthur Gordon Pym"));
                items.add(new Subnivel(insertaImagen("89"), "Fernández Hódar", "Manual del buen bolsista"));

                recycler = findViewById(R.id.reciclador);
                recycler.setHasFixedSize(true);
                // Usar un administrador para LinearLayout
                lManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(lManager);
                // Crear un nuevo adaptador
                adapter = new SubnivelesAdapter(items);
                recycler.setAdapter(adapter);
                break;
            }
        }
    }

    /**
     * Looks up a book's picture from its two-digit key, such as "45" for sub-level 4, row 5.
     */
    public Drawable insertaImagen(String nombre) {
        // The value is stored as text. A missing key yields "", and Integer.valueOf("") or any
        // non-numeric text throws NumberFormatException during list building in onCreate. A stored
        // "2" becomes 2 and picks librodos.
        int indice = Integer.valueOf(mPrefs.getString(nombre, ""));
        return devuelveImagen(indice);
    }

    /**
     * Maps 0, 1, 2 and 3 to librocero, librouno, librodos and librotres. Any other number, such as
     * 4 or -1, gives null, and ImageView.setImageDrawable(null) leaves that row without a picture.
     */
    public Drawable devuelveImagen(int indice) {
        Drawable imagen;
        // All four drawables are loaded on each call, even though only one is returned; a ten-row
        // list therefore makes forty getDrawable calls.
        Drawable librocero = getResources().getDrawable(R.drawable.librocero);
        Drawable librouno = getResources().getDrawable(R.drawable.librouno);
        Drawable librodos = getResources().getDrawable(R.drawable.librodos);
        Drawable librotres = getResources().getDrawable(R.drawable.librotres);
        switch (indice) {
            case 0:
                imagen = librocero;
                break;
            case 1:
                imagen = librouno;
                break;
            case 2:
                imagen = librodos;
                break;
            case 3:
                imagen = librotres;
                break;
            default:
                imagen = null;
        }

        return imagen;
    }

    /**
     * super is not called; back always opens Niveles with a fade and finishes this activity,
     * showing a loaded interstitial first when one is available.
     */
    @Override
    public void onBackPressed() {

        // If the ad is still loading or failed to load, isLoaded() is false and navigation happens
        // at once in the else branch.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The close callback comes later, when the user dismisses the ad, so a listener
            // attached right after show() still receives it. Navigation is therefore held back
            // until the ad is gone.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads first, like the listener from onCreate, before leaving the screen.
                    mInterstitialAd.loadAd(adRequestInterstitial);

                    Intent intent = new Intent(Subniveles.this, Niveles.class);
                    startActivity(intent);
                    // The fade pair has to follow startActivity to apply to this change of screen;
                    // the same pair is used in the else branch.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    // Without finish, this screen would stay on the back stack under Niveles, and
                    // pressing back there would return here.
                    finish();
                }
            });
        } else {
            Intent intent = new Intent(Subniveles.this, Niveles.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            // Same steps as the close callback, minus the ad reload, for the case where no ad was
            // ready.
            finish();
        }
    }

    //para la música de fondo
    @Override
    protected void onResume() {
        // Runs after onCreate and again each time the screen returns to the front, so music
        // follows the current setting.
        super.onResume();
        editor.putString("musica", "1").apply();
        // Only the exact text "si" starts music. A missing key reads "", which takes the else
        // branch and stores "no", so after this the key holds either "si" or "no".
        if (mPrefs.getString("sonidoactivado", "").equals("si")) {
            //llamamos al servicio
            startService(svc);
            // Writes back the "si" value that was just read.
            editor.putString("sonidoactivado", "si").apply();
        } else {
            editor.putString("sonidoactivado", "no").apply();
            // Stopping a service that isn't running has no effect beyond stopService returning
            // false.
            stopService(svc);
        }

    }

    //esto es para quitar la música cuando se salga de la pantalla
    @Override
    public void onTrimMemory(int level) {
        // The system calls this with a trim level when the app should release memory, including
        // when its UI stops being visible.
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN is 20. The background levels (40, 60, 80) are larger, so they stop
        // the music too, while the running-state levels (5, 10, 15) are smaller and leave it
        // playing.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            // Music that stops here starts again in onResume when the screen comes back, as long
            // as "sonidoactivado" is "si".
            stopService(svc);
        }
    }
}
