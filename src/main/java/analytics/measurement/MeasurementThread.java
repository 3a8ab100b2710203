/*
 * Marker thread type for measurement workers, run at background priority.
 */
package analytics.measurement;

import android.os.Process;

public final class MeasurementThread extends Thread {
    public MeasurementThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // 10 is the background priority, set on the thread itself before the job starts.
        Process.setThreadPriority(10);
        super.run();
    }
}
