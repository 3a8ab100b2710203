// Stand-in for com.google.android.gms.cast.framework.CastOptions: TODO-DESC
package com.google.android.gms.cast.framework;

public class CastOptions {
    public static class Builder {}
}
