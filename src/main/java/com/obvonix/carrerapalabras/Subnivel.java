package com.obvonix.carrerapalabras;

import android.graphics.drawable.Drawable;

/**
 * One book of a sub-level list: the image of its stored stars, the author (nombre) and the title
 * (visitas), as SubnivelesAdapter shows them in a row.
 */
public class Subnivel {

    private Drawable imagen;
    private String nombre;
    private String visitas;

    public Subnivel(Drawable imagen, String nombre, String visitas) {
        this.imagen = imagen;
        this.nombre = nombre;
        this.visitas = visitas;
    }

    public Drawable getImagen() {
        return imagen;
    }

    public String getNombre() {
        return nombre;
    }

    public String getVisitas() {
        return visitas;
    }
}
