package com.obvonix.carrerapalabras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SubnivelesAdapter extends RecyclerView.Adapter<SubnivelesAdapter.AnimeViewHolder> {

    private List<Subnivel> items;

    /**
     * One holder per row. A tap anywhere on the row opens Inicio for that book.
     */
    public static class AnimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // Campos respectivos de un item
        public ImageView imagen;
        public TextView nombre;
        public TextView visitas;

        public AnimeViewHolder(View v) {
            super(v);
            imagen = v.findViewById(R.id.imagen);
            nombre = v.findViewById(R.id.nombre);
            visitas = v.findViewById(R.id.visitas);
            //doy de alta el onclick de toda la linea en el v
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            //cuando se activa voy a la siguiente pantalla
            //los cambios de pantalla con las transiciones
            //comienza en 0 si estamos en el 00 luego aumenta hasta 9 (uno por cada libro)
            //utilizo sharedpreferences para leer el subnivel y grabar el nivel elegido

            SharedPreferences mPrefs;
            SharedPreferences.Editor editor;
            mPrefs = v.getContext().getSharedPreferences("carrerapalabras", Context.MODE_PRIVATE);
            editor = mPrefs.edit();
            String subnivel = mPrefs.getString("versubnivel", "");
            Log.d("asdf", "onClick " + getLayoutPosition() + " ");
            // This cast requires the row to be inflated with an Activity context, as it is from
            // the Subniveles list. Any other context throws ClassCastException.
            Activity activity = (Activity) v.getContext();
            // This stores the chosen level as the sub-level followed by the row position. For
            // example, "3" and row 4 give "34", the same key the list read for that row's image.
            // The position is always 0 to 9 because each list has ten items.
            editor.putString("nivel", subnivel + String.valueOf(getLayoutPosition())).apply();

            Intent in = new Intent(v.getContext(), Inicio.class);
            v.getContext().startActivity(in);

            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            // Finishing removes this screen, so back from Inicio does not return to the book list.
            activity.finish();

        }
    }

    public SubnivelesAdapter(List<Subnivel> listaItems) {
        // The caller's list is kept as given and is read directly by getItemCount and
        // onBindViewHolder.
        items = listaItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AnimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.itemlibro, viewGroup, false);
        return new AnimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AnimeViewHolder viewHolder, int i) {
        viewHolder.imagen.setImageDrawable(items.get(i).getImagen());
        viewHolder.nombre.setText(items.get(i).getNombre());
        viewHolder.visitas.setText(items.get(i).getVisitas());
    }
}
