/*
 * Holds the gun list MoonGunList builds, which FinalActivity reads by index.
 */
package com.peldavan.gunsoundforpubg;

import java.util.ArrayList;

public class List {

    public static ArrayList<Itemm> arrayList1;
}
