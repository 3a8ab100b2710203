/*
 * Remote operation that sends a namespace and a message to the device service with call code 14,
 * then stores the task in the controller's pendingSendResult instead of completing it. Only one
 * such task is kept: a new send fails the previously pending one with a Status before taking its
 * place.
 */
package cast.support;

import android.os.Parcel;
import android.os.RemoteException;

import app.service.DeviceClient;
import app.service.DeviceService;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.f1_2;

import tasks.ResultSource;

public final class SessionRequest implements api.RemoteOperation {
    public final ControllerState connection;
    public final String namespace;
    public final String message;

    public SessionRequest(ControllerState controllerState, String str, String str2) {

        connection = controllerState;
        namespace = str;
        message = str2;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient client = (DeviceClient) obj;
        ResultSource resultSource = (ResultSource) obj2;
        ControllerState controllerState = this.connection;
        // Requires connectionState to be exactly 2. Any other value throws IllegalStateException
        // before anything is written.
        com.google.android.gms.common.internal.Preconditions.checkState(controllerState.connectionState == 2, "Not connected to device");
        com.google.android.gms.internal.cast.a_2 service = (DeviceService) client.getService();
        Parcel parcel = service.b0();
        parcel.writeString(this.namespace);
        parcel.writeString(this.message);
        com.google.android.gms.internal.cast.b0_2.c(parcel, null);
        // The call is made before the task is stored. A RemoteException here therefore leaves the
        // previous pending task in place and propagates out of accept.
        service.X3(14, parcel);
        synchronized (controllerState.lock) {
            if (controllerState.pendingSendResult != null) {
                ResultSource previous;
                // The nested block locks the same object again, which Java monitors allow. The
                // earlier task is failed with Status code 2477 before the field is cleared and
                // reassigned.
                synchronized (controllerState.lock) {
                    previous = controllerState.pendingSendResult;
                    if (previous != null) {
                        previous.setException(f1_2.v(new Status(2477, null, null, null)));
                    }
                    controllerState.pendingSendResult = null;
                }
            }
            // After this line, pendingSendResult holds the task of the latest send.
            controllerState.pendingSendResult = resultSource;
        }
    }

}
