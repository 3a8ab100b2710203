// Stand-in for com.google.android.gms.cast.framework.SessionProvider (Google Cast SDK): a provider of extra cast session types; the app only names the type (it adds none).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
