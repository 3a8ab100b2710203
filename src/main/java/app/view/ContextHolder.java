/*
 * A single static instance exposing a mutable Context field that starts out null.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;

public final class ContextHolder
{
        @SuppressLint("StaticFieldLeak")
        public static final ContextHolder instance = new ContextHolder();
        public Context context;
}
