package androidx.core.app;

import android.util.Log;

/**
 * A JobIntentService that survives the platform's SecurityException when it takes its next work
 * item after the app's process was restarted (the job's callback no longer belongs to it): the
 * error is logged and the queue ends, instead of crashing the service.
 */
public abstract class CallbackSaveJobIntentService extends JobIntentService {

    private static final String TAG = "CallbackSaveJobService";

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            Log.w(TAG, "Work queue ended: its job callback is no longer valid", e);
            return null;
        }
    }
}
