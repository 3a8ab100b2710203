/*
 * DelayedTask, given its scheduler through super, whose execute only writes a warn-level line
 * through the client's logger about long-queued tasks.
 */
package app.analytics.internal;

public final class LongQueueWarningTask extends DelayedTask {
    public final MeasurementClient service;

    public LongQueueWarningTask(MeasurementClient client, TaskScheduler scheduler) {
        super(scheduler);
        this.service = client;
    }

    @Override
    public final void execute() {
        this.service.getLogger().warn.log("Tasks have been queued for a long time");
    }
}
