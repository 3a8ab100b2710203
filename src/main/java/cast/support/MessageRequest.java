/*
 * Remote operation run against a DeviceClient. It checks the controller's connection state and
 * sends the stored string to the service as a call with code 12. When a listener was supplied, it
 * sends the string again with code 11, and then it completes the task with a null result.
 */
package cast.support;

import android.os.Parcel;
import android.os.RemoteException;

import app.service.DeviceClient;
import app.service.DeviceService;

import tasks.ResultSource;

public final class MessageRequest implements api.RemoteOperation {
	public final ControllerState connection;
    public final String message;
    public final DeviceApi.MessageListener listener;

    /**
     * The callback argument is kept as the listener, and accept only looks at whether it is null.
     */
    public MessageRequest(ControllerState controllerState, String str, com.google.android.gms.cast.framework.media.RemoteMediaClient callback) {
		
        this.connection = controllerState;
		this.message = str;
		this.listener = callback;
		
    }
    
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient client = (DeviceClient) obj;
        ResultSource resultSource = (ResultSource) obj2;
        // Only connectionState 1 is rejected, with an IllegalStateException carrying "Not active
        // connection". Any other value lets the calls go ahead.
        com.google.android.gms.common.internal.Preconditions.checkState(connection.connectionState != 1, "Not active connection");
        com.google.android.gms.internal.cast.a_2 service = (DeviceService) client.getService();
        Parcel parcel = service.b0();
        parcel.writeString(message);
        service.X3(12, parcel);
        if (listener != null) {
            service = (DeviceService) client.getService();
            Parcel parcel2 = service.b0();
            parcel2.writeString(message);
            service.X3(11, parcel2);
        }
        // The result is set only after every service call returns. A RemoteException from either
        // call propagates out of accept, and this line is not reached.
        resultSource.setResult(null);
    }

}
