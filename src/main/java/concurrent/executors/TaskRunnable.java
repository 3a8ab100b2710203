/*
 * The Runnable constructor sets kind 0, which resets the thread priority and runs the wrapped
 * task. The uo0_2 constructor sets kind 5 and keeps the listener only through a WeakReference. The
 * general constructor covers the other codes, and kind 5 or any code without a case goes to the
 * default branch, which expects a WeakReference.
 */
package concurrent.executors;

import android.os.Process;

import com.google.android.gms.internal.ads.eg_2;
import com.google.android.gms.internal.ads.el0_2;
import com.google.android.gms.internal.ads.h90_2;
import com.google.android.gms.internal.ads.if__2;
import com.google.android.gms.internal.ads.ja0_2;
import com.google.android.gms.internal.ads.jf_2;
import com.google.android.gms.internal.ads.ld2;
import com.google.android.gms.internal.ads.o90_2;
import com.google.android.gms.internal.ads.rh_2;
import com.google.android.gms.internal.ads.tp0_2;
import com.google.android.gms.internal.ads.uo0_2;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

/** Runs one of several tasks, chosen by {@code kind}. */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public TaskRunnable(Runnable runnable) {
        this.kind = 0;
        this.target = runnable;
    }

    public TaskRunnable(uo0_2 listener) {
        this.kind = 5;
        this.target = new WeakReference<>(listener);
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Priority 0 is Android's default thread priority, so each task starts there
                // whatever priority the thread had before.
                Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                break;
            case 1:
                // Resolves a class and method from encoded names, then releases the waiting latch.
                rh_2 lookup = (rh_2) this.target;
                try {
                    eg_2 owner = lookup.a;
                    Class<?> loadedClass = owner.c.loadClass(new String(jf_2.b(owner.e, lookup.b), "UTF-8"));
                    if (loadedClass != null) {
                        byte[] methodNameBytes = jf_2.b(lookup.a.e, lookup.c);
                        // Keeps the found method in d, with e as its parameter types.
                        lookup.d = loadedClass.getMethod(new String(methodNameBytes, "UTF-8"), lookup.e);
                    }
                    break;
                } catch (if__2 | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException | NullPointerException unused) {
                    break;
                } finally {
                    // Runs on every path, so a thread waiting on the latch is released even when
                    // the lookup fails.
                    lookup.f.countDown();
                }
            case 2:
                o90_2 eventTarget = (o90_2) this.target;
                // Sends the event name with an empty argument array.
                String[] strArr = new String[0];
                int i = o90_2.s;
                eventTarget.c("surfaceDestroyed", strArr);
                break;
            case 3:
                h90_2 listener = ((ja0_2) this.target).f;
                // Does nothing when the f field is null.
                if (listener != null) {
                    ((o90_2) listener).d();
                }
                break;
            case 4:
                ((el0_2) this.target).d = false;
                break;
            default:
                // The listener may have been garbage-collected, in which case the task does
                // nothing.
                tp0_2 callback = (uo0_2) ((WeakReference) this.target).get();
                if (callback != null) {
                    callback.v0(new ld2(4));
                }
                break;
        }
    }
}
