/*
 * Drains a connection's queue of outgoing requests. On each pass, under the connection's lock, it
 * takes the next request, records it as pending by id and schedules a 30-second timeout. Then,
 * outside the lock, it wraps the request in a Message and sends it through the connected
 * messenger. The loop ends when the connection is no longer in state 2, or, after calling
 * finish(), when the queue is empty.
 */
package app.cloudmessaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;

import java.util.concurrent.TimeUnit;

import app.service.TimeoutRunnable;

public final class MessageSendLoop implements Runnable {
    public final UiConfigParser parser;

    public MessageSendLoop(UiConfigParser uiConfigParser) {
        this.parser = uiConfigParser;
    }

    @Override
    public final void run() {
        while (true) {
            UiConfigParser uiConfigParser = this.parser;
            UiScheduler uiScheduler;
            synchronized (uiConfigParser) {
                if (uiConfigParser.state != 2) {
                    return;
                }
                if (uiConfigParser.queue.isEmpty()) {
                    uiConfigParser.finish();
                    return;
                }
                uiScheduler = (UiScheduler) uiConfigParser.queue.poll();
                uiConfigParser.pending.put(uiScheduler.id, uiScheduler);
                // The request is put in pending before it is sent, so it is already tracked when a
                // reply or its timeout arrives.
                uiConfigParser.client.scheduler.schedule(new TimeoutRunnable(1, uiConfigParser, uiScheduler), 30L, TimeUnit.SECONDS);
            }
            // Level 3 is Log.DEBUG, so the request text is built only when debug logging is
            // enabled for the tag.
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                Log.d("MessengerIpcClient", "Sending ".concat(String.valueOf(uiScheduler)));
            }
            IpcClient client = uiConfigParser.client;
            Messenger replyTo = uiConfigParser.replyTo;
            int what = uiScheduler.what;
            Context context = client.context;
            Message message = Message.obtain();
            message.what = what;
            // arg1 carries the request id and replyTo carries the messenger the other side answers
            // through.
            message.arg1 = uiScheduler.id;
            message.replyTo = replyTo;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", uiScheduler.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", uiScheduler.data);
            message.setData(bundle);
            try {
                MessengerPair messengerPair = uiConfigParser.connection;
                Messenger messenger = messengerPair.messenger;
                // The plain messenger is preferred and the compat messenger is the fallback. If
                // both are null, the IllegalStateException is not caught by the RemoteException
                // handler below and escapes run().
                if (messenger != null) {
                    messenger.send(message);
                    continue;
                }
                zzd zzd2 = messengerPair.messengerCompat;
                if (zzd2 == null) {
                    throw new IllegalStateException("Both messengers are null");
                }
                Messenger compatMessenger = zzd2.a;
                compatMessenger.send(message);
            } catch (RemoteException remoteException) {
                // After a failed send the loop goes round again. It stops at the state check if
                // the failure moved the connection out of state 2.
                uiConfigParser.fail(2, remoteException.getMessage());
            }
        }
    }
}
