/*
 * Holds one permission name as a constant, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.obvonix.carrerapalabras;

public final class Manifest {
        public static final class permission {
                public static final String C2D_MESSAGE = "com.obvonix.carreradepalabras.permission.C2D_MESSAGE";
        }
}
