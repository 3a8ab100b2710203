/*
 * Runs one of several jobs on a single stored target, chosen by kind, and also serves as the
 * result callback for the kind 2 request. Kind 2 builds an ordered list of option ids for a
 * ServiceHelper and passes itself to the dispatcher. The dispatcher's later onResult call then
 * queues either an AppRuntime or a DalviRixViewListBinding on that helper's executor. onResult
 * casts the target to ServiceHelper unconditionally, so only kind 2 instances may be used as
 * callbacks.
 */
package app.cloudmessaging;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.a0_2;

import java.util.ArrayList;

import analytics.hits.ExecutorHolder;
import analytics.hits.PreviewState;
import analytics.hits.ResultCallback;
import analytics.hits.StatusResult;
import analytics.hits.DalviRixViewListBinding;
import analytics.hits.AppRuntime;
import analytics.hits.ServiceHelper;

import handlers.ActionRunnable;

public final class CallbackRunnable implements Runnable,
ResultCallback {
    public final int kind;
    public final Object target;

    public CallbackRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    public CallbackRunnable(ServiceHelper serviceHelper) {
        this.kind = 2;
        this.target = serviceHelper;
    }

    @Override
    public final void onResult(StatusResult statusResult) {
        // This is an identity comparison: only the exact Status.e instance counts as success, and
        // any other Status object takes the failure path.
        Status success = Status.e;
        Status status = statusResult.status;
        ServiceHelper serviceHelper = (ServiceHelper) this.target;
        if (status == success) {
            serviceHelper.executor.execute(new AppRuntime(serviceHelper, statusResult));
            return;
        }
        serviceHelper.executor.execute(new DalviRixViewListBinding(serviceHelper));
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                ((UiConfigParser) object).fail(2, "Service disconnected");
                return;
            }
            case 1: {
                Object[] args = new Object[1];
                a0_2 transfer = (a0_2) object;
                args[0] = transfer.e;
                a0_2.i.e("transfer with type = %d has timed out", args);
                transfer.b(101);
                return;
            }
            case 2: {
                // Throws IllegalStateException unless the helper's type is 1, before any helper
                // state is touched.
                Preconditions.checkState(((ServiceHelper) object).type == 1);
                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                ServiceHelper serviceHelper = (ServiceHelper) object;
                // Resetting first means a preview match below leaves forbidden false, even if an
                // earlier run had set it.
                serviceHelper.forbidden = false;
                PreviewState previewState = PreviewState.getInstance();
                String packageName = serviceHelper.packageName;
                // For example, mode 2 with the helper's own package gives just [0]. Otherwise a
                // stored FORBIDDEN_COUNT of 3 gives [1, 0, 2], and a count of 0 gives [0, 1, 2].
                if (previewState.mode == 2 && previewState.packageName.equals(packageName)) {
                    arrayList.add(0);
                } else {
                    // Math.max clamps a negative stored count to 0, so only a positive count marks
                    // the helper forbidden.
                    serviceHelper.forbidden = Math.max(0L, serviceHelper.config.getSettings().getLong("FORBIDDEN_COUNT", 0L)) > 0L;
                    if (!serviceHelper.forbidden) {
                        arrayList.add(0);
                        arrayList.add(1);
                    } else {
                        arrayList.add(1);
                        arrayList.add(0);
                    }
                    arrayList.add(2);
                }
                // Passing this runnable as the callback routes the dispatcher's answer into
                // onResult above.
                serviceHelper.dispatcher.request(serviceHelper.packageName, serviceHelper.messageId, serviceHelper.sender, arrayList, this, serviceHelper.config);
                return;
            }
            default: {
                ((ExecutorHolder) object).executor.execute(new ActionRunnable(this, 4));
                return;
            }
        }
    }
}
