// Stand-in for com.google.android.gms.cast.CredentialsData: TODO-DESC
package com.google.android.gms.cast;

public class CredentialsData {}
