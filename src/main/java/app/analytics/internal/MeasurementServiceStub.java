/*
 * Decodes incoming IMeasurementService transactions and routes each to a method of
 * MeasurementServiceImpl. b0 switches on the transaction code and reads that call's arguments from
 * data in the order the sender wrote them. It then calls t0_2.d(data), invokes the implementation,
 * and writes the no-exception marker and any result into reply. Every case casts this to
 * MeasurementServiceImpl, so any other subclass fails with ClassCastException on its first handled
 * call. Handled codes return true and all others false.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.List;

public abstract class MeasurementServiceStub extends u0_2 implements MeasurementServiceInterface {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean b0(int code, Parcel data, Parcel reply) throws RemoteException {
        List userProperties;
        List conditionalUserProperties;
        byte[] eventBytes;
        zzaj sessionInfo;
        switch (code) {
            case 1: {
                zzbd event = t0_2.a(data, zzbd.CREATOR);
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).logEvent(event, appMetadata);
                // The no-exception marker goes first in reply; void calls like this one write
                // nothing after it.
                reply.writeNoException();
                break;
            }
            case 2: {
                zzno userProperty = t0_2.a(data, zzno.CREATOR);
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).setUserProperty(userProperty, appMetadata);
                reply.writeNoException();
                break;
            }
            case 4: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).beginSession(appMetadata);
                reply.writeNoException();
                break;
            }
            case 5: {
                zzbd event = t0_2.a(data, zzbd.CREATOR);
                String appId = data.readString();
                String origin = data.readString();
                // Code 5 names the app by appId and origin strings instead of app metadata.
                t0_2.d(data);
                ((MeasurementServiceImpl) this).logEventForApp(event, appId, origin);
                reply.writeNoException();
                break;
            }
            case 6: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).clearMeasurementData(appMetadata);
                reply.writeNoException();
                break;
            }
            case 7: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                // The boolean travels as an int; any nonzero value, not only 1, reads as true.
                boolean includeInternal = data.readInt() != 0;
                t0_2.d(data);
                userProperties = ((MeasurementServiceImpl) this).getUserPropertiesSnapshot(appMetadata, includeInternal);
                reply.writeNoException();
                // The result list follows the exception marker as a typed list of parcelables.
                reply.writeTypedList(userProperties);
                break;
            }
            case 9: {
                zzbd event = t0_2.a(data, zzbd.CREATOR);
                String origin = data.readString();
                t0_2.d(data);
                // getEventBytes returns raw bytes, which go back with writeByteArray rather than
                // as a parcelable.
                eventBytes = ((MeasurementServiceImpl) this).getEventBytes(event, origin);
                reply.writeNoException();
                reply.writeByteArray(eventBytes);
                break;
            }
            case 10: {
                // This code takes no app metadata: a long, then three strings, in the order
                // timestamp, name, value, appId.
                long timestamp = data.readLong();
                String name = data.readString();
                String value = data.readString();
                String appId = data.readString();
                t0_2.d(data);
                ((MeasurementServiceImpl) this).logEventAtTime(timestamp, name, value, appId);
                reply.writeNoException();
                break;
            }
            case 11: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                // writeString accepts null, so the returned id is written without a check.
                String appInstanceId = ((MeasurementServiceImpl) this).getAppInstanceId(appMetadata);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                break;
            }
            case 12: {
                zzae conditionalEvent = t0_2.a(data, zzae.CREATOR);
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).HandleMeasurementEvent(conditionalEvent, appMetadata);
                reply.writeNoException();
                break;
            }
            case 13: {
                zzae conditionalEvent = t0_2.a(data, zzae.CREATOR);
                t0_2.d(data);
                MeasurementServiceImpl impl = (MeasurementServiceImpl) this;
                // Code 13 is handled inline instead of by one delegate call: the event and its
                // field c must be non-null and its field a non-empty, and checkCaller runs on a
                // with true before anything is queued.
                Preconditions.checkNotNull(conditionalEvent);
                Preconditions.checkNotNull(conditionalEvent.c);
                Preconditions.checkNotEmpty(conditionalEvent.a);
                impl.checkCaller(conditionalEvent.a, true);

                // A new zzae built from the received one goes into a ConditionalEventTask passed
                // to runOnWorker; reply then gets only the no-exception marker, with no result.
                zzae copy = new zzae(conditionalEvent);
                impl.runOnWorker(new ConditionalEventTask(impl, copy));
                reply.writeNoException();
                break;
            }
            case 14: {
                String origin = data.readString();
                String name = data.readString();
                ClassLoader classLoader = t0_2.a;
                // Here the boolean comes before the app metadata, whereas code 7 reads the
                // metadata first; senders must keep this order for each code.
                boolean includeInternal = data.readInt() != 0;
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                userProperties = ((MeasurementServiceImpl) this).getUserProperties(origin, name, includeInternal, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                break;
            }
            case 15: {
                // Code 15 names the app by an appId string instead of app metadata, and reads the
                // boolean last.
                String appId = data.readString();
                String origin = data.readString();
                String name = data.readString();
                ClassLoader classLoader = t0_2.a;
                boolean includeInternal = data.readInt() != 0;
                t0_2.d(data);
                userProperties = ((MeasurementServiceImpl) this).getUserPropertiesByName(appId, origin, name, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                break;
            }
            case 16: {
                String origin = data.readString();
                String name = data.readString();
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                // Codes 16 and 17 follow the shape of 14 and 15 for conditional properties, but
                // read no boolean.
                conditionalUserProperties = ((MeasurementServiceImpl) this).queryConditionalProperties(origin, name, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                break;
            }
            case 17: {
                String appId = data.readString();
                String origin = data.readString();
                String name = data.readString();
                t0_2.d(data);
                conditionalUserProperties = ((MeasurementServiceImpl) this).getConditionalUserProperties(appId, origin, name);
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                break;
            }
            case 18: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).enableCollection(appMetadata);
                reply.writeNoException();
                break;
            }
            case 19: {
                // The bundle is read before the app metadata here, the reverse of code 24.
                Bundle parameters = t0_2.a(data, Bundle.CREATOR);
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).setDefaultEventParameters(parameters, appMetadata);
                reply.writeNoException();
                break;
            }
            case 20: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).resetAnalyticsData(appMetadata);
                reply.writeNoException();
                break;
            }
            case 21: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                sessionInfo = ((MeasurementServiceImpl) this).getSessionInfo(appMetadata);
                reply.writeNoException();
                // The nullable result is framed by an int: 0 means null and nothing follows; 1
                // means its fields follow, written with flag 1,
                // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                if (sessionInfo == null) {
                    reply.writeInt(0);
                    break;
                } else {
                    reply.writeInt(1);
                    sessionInfo.writeToParcel(reply, 1);
                    break;
                }
            }
            case 24: {
                // The metadata is read before the bundle, yet parseEventBundles takes the bundle
                // first.
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                Bundle bundle = t0_2.a(data, Bundle.CREATOR);
                t0_2.d(data);
                List parsedEventBundles = ((MeasurementServiceImpl) this).parseEventBundles(bundle, appMetadata);
                reply.writeNoException();
                reply.writeTypedList(parsedEventBundles);
                break;
            }
            case 25: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).disableCollection(appMetadata);
                reply.writeNoException();
                break;
            }
            case 26: {
                zzo appMetadata = t0_2.a(data, zzo.CREATOR);
                t0_2.d(data);
                ((MeasurementServiceImpl) this).endSession(appMetadata);
                reply.writeNoException();
                break;
            }
            // Codes 3, 8, 22 and 23, and any outside 1 to 26, come here and return false with
            // nothing written to reply.
            default:
                return false;
        }
        return true;
    }
}
