/*
 * Runs one of four jobs selected by taskType, with subject and argument cast to that job's types.
 * Case 0 reports the b_2.m result to a billing listener. Case 1 fans a tag callback out to every
 * loaded handler. Case 2 dispatches app info once the app context is initialized. Any other
 * taskType fetches a settings flag into an AtomicReference for a waiting thread.
 */
package app.task2;

import com.google.android.gms.measurement.internal.zzo;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

import analytics.hits.ResourceContainer;
import analytics.hits.TagCallback;
import analytics.hits.TagExecution;
import analytics.hits.TagHandler;

import app.analytics.internal.AnalyticsConstants;
import app.analytics.internal.AppContext;
import app.analytics.internal.EventManager;
import app.analytics.internal.MeasurementServiceImpl;
import app.util3.ResultListener;

public final class ProductQueryErrorTask implements java.lang.Runnable {
    public final int taskType;
    public final java.lang.Object subject;
    public final java.lang.Object argument;

    public ProductQueryErrorTask(int i, java.lang.Object obj, java.lang.Object obj2) {
        this.taskType = i;
        this.subject = obj;
        this.argument = obj2;
    }

    /**
     * Stores the same fields as the other constructor, but the two objects come first and are
     * swapped, so (a, b, t) stores a as argument and b as subject.
     */
    public ProductQueryErrorTask(java.lang.Object obj, java.lang.Object obj2, int i) {
        this.taskType = i;
        this.argument = obj;
        this.subject = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.subject;
                ResultListener utilListener = (ResultListener) this.argument;
                ((BillingLoggerImpl) billingClientImpl.logger).log(LoggingEventFactory.createLogPayload(24, 8, com.android.billingclient.api.b_2.m));
                utilListener.onResult(com.android.billingclient.api.b_2.m, null);
                return;
            case 1:
                ResourceContainer resourceContainer = (ResourceContainer) this.argument;
                // With no handlers loaded, the message goes to o_2.Z and the callback is dropped.
                if (resourceContainer.handlers.isEmpty()) {
                    androidx.appcompat.widget.o_2.Z("TagManagerBackend emit called without loaded container.");
                    return;
                }
                TagCallback tagCallback = (TagCallback) this.subject;
                for (TagHandler tagHandler : (Collection<TagHandler>) resourceContainer.handlers.values()) {
                    // Each handler runs the callback on its own executor, so the order across
                    // handlers is not fixed.
                    tagHandler.executor.execute(new TagExecution(tagHandler, tagCallback));
                }
                return;
            case 2:
                MeasurementServiceImpl measurementServiceImpl = (MeasurementServiceImpl) this.subject;
                zzo appInfo = (zzo) this.argument;
                AppContext appContext = measurementServiceImpl.appContext;
                appContext.ensureInitialized();
                appContext.dispatch(appInfo);
                return;
            default:
                AtomicReference reference = (AtomicReference) this.subject;
                // Runs under the reference's monitor and calls notify in finally, so a waiting
                // thread wakes even if the lookup throws, which leaves the old value in place;
                // notify wakes only one waiter.
                synchronized (reference) {
                    try {
                        reference.set(((EventManager) this.argument).getSettings().getValue(((EventManager) this.argument).getConfig().getAppId(), AnalyticsConstants.SETTINGS_FLAG));
                    } finally {
                        reference.notify();
                    }
                }
                return;
        }
    }
}
