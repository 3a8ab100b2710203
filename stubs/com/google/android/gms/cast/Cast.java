// Stand-in for com.google.android.gms.cast.Cast: TODO-DESC
package com.google.android.gms.cast;

public class Cast {
    public static class Listener {}
}
