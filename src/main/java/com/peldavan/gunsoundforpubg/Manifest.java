/*
 * Holds one permission-name string constant in a nested permission class.
 */
package com.peldavan.gunsoundforpubg;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.peldavan.gunsoundforpubg.permission.C2D_MESSAGE";
    }
}
