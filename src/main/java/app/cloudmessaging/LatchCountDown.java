/*
 * Counts down the given latch once per completion of the task it listens to, ignoring the task's
 * result.
 */
package app.cloudmessaging;

import java.util.concurrent.CountDownLatch;

import tasks.OnCompleteListener;
import tasks.TaskResult;

public final class LatchCountDown
implements OnCompleteListener {
    public final CountDownLatch latch;

    public LatchCountDown(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(TaskResult task) {
        this.latch.countDown();
    }
}
