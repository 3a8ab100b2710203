/*
 * Runs one of three deferred jobs chosen by kind, using three untyped payload fields. Kind 0
 * routes an incoming message to the callback registered for its namespace on the shared
 * ControllerState, or logs and drops it. Kind 1 packs an overlay request into a Bundle and sends
 * it over a bound remote service. Any other kind reads a saved resource file from disk and hands
 * the result to a callback. The four-argument constructor expects payloads whose types match the
 * chosen kind.
 */
package cast.support;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import analytics.hits.ResourceCallback;
import analytics.hits.ResourceRequest;
import analytics.hits.ResourceStorage;
import androidx.appcompat.widget.o_2;
import cast2.ContextHolder;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.ads.fu1;
import com.google.android.gms.internal.ads.qu1;
import com.google.android.gms.internal.ads.ru1;
import com.google.android.gms.internal.ads.su1;
import com.google.android.gms.internal.ads.xu1;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object object, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = object;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind-2 shortcut that stores the callback in first, the name in second and the storage in
     * third, as the default branch reads them.
     */
    public DispatchRunnable(ResourceStorage storage, String resourceName, ResourceRequest request) {
        this.kind = 2;
        this.third = storage;
        this.second = resourceName;
        this.first = request;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ControllerRef ref = (ControllerRef)this.first;
                String namespace = (String)this.second;
                String message = (String)this.third;
                CastApi.MessageCallback callback;
                // The map is read while holding its own monitor. The callback is invoked only
                // after the lock is released, so a slow callback does not block other users of the
                // map.
                synchronized(ref.state.messageCallbacks) {
                    callback = (CastApi.MessageCallback)ref.state.messageCallbacks.get(namespace);
                }

                if(callback != null) {
                    CastDevice device = ref.state.castDevice;
                    callback.onMessage(message);
                    return;
                }

                // Messages for a namespace with no registered callback are logged and dropped
                // without raising any error.
                ControllerState.logger.debug("Discarded message for unknown namespace \'%s\'", new Object[]{namespace});
                return;
            }
            case 1: {
                ru1 overlay = (ru1)this.first;
                su1 request = (su1)this.second;
                ContextHolder holder = (ContextHolder)this.third;
                String callerPackage = overlay.b;
                xu1 connection = overlay.a;
                try {
                    IInterface service = connection.j;
                    // If the service is not bound yet, the request is dropped without notice.
                    if(service == null) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBinder("windowToken", request.f());
                    bundle.putString("adFieldEnifd", request.g());
                    bundle.putInt("layoutGravity", request.c());
                    bundle.putFloat("layoutVerticalMargin", request.a());
                    // displayMode and triggerMode are fixed at 0 and deeplinkUrl at null; the
                    // window, layout and app values come from the request.
                    bundle.putInt("displayMode", 0);
                    bundle.putInt("triggerMode", 0);
                    bundle.putInt("windowWidthPx", request.e());
                    bundle.putString("deeplinkUrl", null);
                    bundle.putBoolean("stableSessionToken", true);
                    bundle.putString("callerPackage", callerPackage);
                    // appId is added only when the request has one, so the key is left out rather
                    // than stored as null.
                    if(request.h() != null) {
                        bundle.putString("appId", request.h());
                    }

                    ((fu1)service).Y2(callerPackage, bundle, new qu1(overlay, holder));
                    return;
                }
                catch(RemoteException e) {
                    Object[] args = new Object[]{callerPackage};
                    // A RemoteException is logged with the caller package and not rethrown.
                    ru1.c.b(e, "show overlay display from: %s", args);
                    return;
                }
            }
            default: {
                ResourceStorage storage = (ResourceStorage)this.third;
                String resourceName = (String)this.second;
                ResourceCallback callback = (ResourceCallback)this.first;
                o_2.h0("Starting to load a saved resource file from Disk.");
                try {
                    // The file is looked up in storage by name, and its parsed contents go to
                    // onLoaded.
                    callback.onLoaded(ResourceStorage.readResource(new FileInputStream(storage.getResourceFile(resourceName))));
                }
                catch(FileNotFoundException e) {
                    // Only a missing file is caught. It is logged under the name with a resource_
                    // prefix and reported as onFailure(0, 1).
                    o_2.Z("Saved resource not found: ".concat("resource_".concat(String.valueOf(resourceName))));
                    callback.onFailure(0, 1);
                }

                return;
            }
        }
    }
}
