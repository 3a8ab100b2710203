/*
 * Persists one HTTP hit into a SQLite-backed hit store and, on first use, links the sending thread
 * to the store owned by the shared ServiceManager. That setup runs under the manager's lock. It
 * sets the manager's context and dispatcher, creates the store, starts the dispatch scheduler,
 * runs any deferred dispatch and registers a network receiver. The task then purges hits older
 * than 30 days at most once a day and trims the oldest rows so the new row fits under
 * maxStoredHits. Finally it inserts the hit and, in preview mode 2, dispatches at once. After the
 * purge and after the insert, it reports whether the store is empty to the manager through the
 * store callback's owner.
 */
package analytics.hits;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.appcompat.widget.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import callbacks.StoreCallback;
import app.configuration.ReceiverRegistrar;

public final class HitStoreTask implements Runnable {
    public final HitSendingThread sendingThread;
    public final HitDispatcher dispatcher;
    /**
     * Written to hit_time, the column the stale-hit purge compares against.
     */
    public final long hitTime;
    public final String url;
    public final String method;
    public final String uniqueId;
    /**
     * Serialized to a JSON object string for hit_headers; null is stored as null.
     */
    public final Map headers;
    public final String body;

    public HitStoreTask(HitSendingThread sendingThread, HitSendingThread dispatcher, long hitTime, String url, String method, String uniqueId, HashMap headers, String body) {
        this.sendingThread = sendingThread;
        this.dispatcher = dispatcher;
        this.hitTime = hitTime;
        this.url = url;
        this.method = method;
        this.uniqueId = uniqueId;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void run() {
        // The thread keeps the store once it is assigned below, so later tasks on the same thread
        // skip this setup.
        if (this.sendingThread.store == null) {
            HitSendingThread thread = this.sendingThread;
            HitDispatcher dispatcher = this.dispatcher;
            if (ServiceManager.instance == null) {
                ServiceManager.instance = new ServiceManager();
            }
            ServiceManager serviceManager = ServiceManager.instance;
            Context context = thread.context;
            synchronized (serviceManager) {
                // Only the first caller's context and dispatcher take effect. The application
                // context is kept rather than the thread's context so the singleton does not pin a
                // shorter-lived one.
                if (serviceManager.context == null) {
                    serviceManager.context = context.getApplicationContext();
                    if (serviceManager.dispatcher == null) {
                        serviceManager.dispatcher = dispatcher;
                    }
                }
            }
            PersistentHitStore newStore;
            synchronized (serviceManager) {
                // Store creation depends on the context set in the block above; the exception can
                // only fire if that context is still null.
                if (serviceManager.store == null) {
                    if (serviceManager.context == null) {
                        throw new IllegalStateException("Cant get a store unless we have a context");
                    }
                    StoreCallback storeCallback = serviceManager.storeCallback;
                    serviceManager.store = new PersistentHitStore(storeCallback, serviceManager.context);
                }
                if (serviceManager.dispatchScheduler == null) {
                    (serviceManager.dispatchScheduler = new DispatchScheduler(serviceManager)).start();
                }
                // Marking the manager ready before checking pendingDispatch lets a dispatch
                // requested before the store existed run now, after which the flag is cleared.
                serviceManager.readyToDispatch = true;
                if (serviceManager.pendingDispatch) {
                    serviceManager.dispatch();
                    serviceManager.pendingDispatch = false;
                }
                // The receiver is registered once, for connectivity changes and for the
                // radio-powered broadcast, and the latter is limited to this app's package as a
                // category.
                if (serviceManager.networkReceiver == null) {
                    NetworkReceiver receiver = new NetworkReceiver(serviceManager);
                    serviceManager.networkReceiver = receiver;
                    Context appContext = serviceManager.context;
                    IntentFilter connectivityFilter = new IntentFilter();
                    connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    ReceiverRegistrar.registerReceiver(appContext, receiver, connectivityFilter, 4);
                    IntentFilter radioFilter = new IntentFilter();
                    radioFilter.addAction("com.google.analytics.RADIO_POWERED");
                    radioFilter.addCategory(appContext.getPackageName());
                    ReceiverRegistrar.registerReceiver(appContext, receiver, radioFilter, 4);
                }
                newStore = serviceManager.store;
            }
            this.sendingThread.store = newStore;
        }
        Map map = this.headers;
        long j = this.hitTime;
        String str = this.url;
        String str2 = this.method;
        String str3 = this.body;
        String str4 = this.uniqueId;
        PersistentHitStore store = (PersistentHitStore) this.sendingThread.store;
        long currentTimeMillis = System.currentTimeMillis();
        StoreCallback callback = store.callback;
        // Stale hits (older than 30 days) are purged at most once a day.
        if (currentTimeMillis > store.lastDeleteStaleHitsTime + 86400000L) {
            // The timestamp is recorded before the database is opened, so a failed open still
            // waits a full day before the purge is tried again.
            store.lastDeleteStaleHitsTime = currentTimeMillis;
            SQLiteDatabase database = store.getWritableDatabase("Error opening database for deleteStaleHits.");
            if (database != null) {
                // The cutoff is a fresh current time minus 2,592,000,000 ms (30 days); rows whose
                // hit_time is earlier are removed.
                int delete = database.delete("gtm_hits", "HIT_TIME < ?", new String[]{Long.toString(System.currentTimeMillis() + (-2592000000L))});
                o_2.h0("Removed " + delete + " stale hits.");
                // If the purge emptied the store, true is passed to updatePowerSaveMode together
                // with the manager's current connected flag.
                boolean z = store.getNumStoredHits() == 0;
                ServiceManager serviceManager = (ServiceManager) callback.owner;
                serviceManager.updatePowerSaveMode(z, serviceManager.connected);
            }
        }
        // The extra one makes room for the insert below. For example, with a limit of 100 and 100
        // stored hits this is 1, while 99 stored gives 0 and nothing is removed.
        int hitsToDelete = store.getNumStoredHits() - store.maxStoredHits + 1;
        if (hitsToDelete > 0) {
            ArrayList arrayList = new ArrayList();
            SQLiteDatabase database = store.getWritableDatabase("Error opening database for peekHitIds.");
            if (database != null) {
                Cursor cursor = null;
                try {
                    // Selects the lowest hit_id values first, limited to hitsToDelete rows, so the
                    // oldest inserted hits are evicted.
                    cursor = database.query("gtm_hits", new String[]{"hit_id"}, null, null, null, null, String.format("%s ASC", "hit_id"), Integer.toString(hitsToDelete));
                    if (cursor.moveToFirst()) {
                        do {
                            arrayList.add(String.valueOf(cursor.getLong(0)));
                        } while (cursor.moveToNext());
                    }
                } catch (SQLiteException e2) {
                    // On a query error the id list may be partial or empty; the deletion below
                    // still runs with whatever was collected.
                    o_2.j0("Error in peekHits fetching hitIds: " + e2.getMessage());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            o_2.h0("Store full, deleting " + arrayList.size() + " hits to make room.");
            store.deleteHits((String[]) arrayList.toArray(new String[0]));
        }
        SQLiteDatabase database = store.getWritableDatabase("Error opening database for putHit");
        if (database != null) {
            // A null method is stored as GET.
            if (str2 == null) {
                str2 = "GET";
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("hit_time", Long.valueOf(j));
            contentValues.put("hit_url", str);
            contentValues.put("hit_first_send_time", (Integer) 0);
            contentValues.put("hit_method", str2);
            contentValues.put("hit_unique_id", str4);
            contentValues.put("hit_headers", map == null ? null : new JSONObject(map).toString());
            contentValues.put("hit_body", str3);
            try {
                // insertOrThrow is used so that a constraint violation surfaces as an exception.
                // That violation is then treated as a hit already sent and is not stored again.
                database.insertOrThrow("gtm_hits", null, contentValues);
                o_2.h0("Hit stored (url = " + str + ")");
                ServiceManager serviceManager = (ServiceManager) callback.owner;
                // A successful insert leaves the store non-empty, so false is reported as the
                // empty state.
                serviceManager.updatePowerSaveMode(false, serviceManager.connected);
            } catch (SQLiteConstraintException unused) {
                o_2.h0("Hit has already been sent: " + str);
            } catch (SQLiteException e3) {
                o_2.j0("Error storing hit: " + e3.getMessage());
            }
        }
        // This runs whether or not the insert succeeded, flushing whatever the store holds while
        // preview mode is 2.
        if (PreviewState.getInstance().mode == 2) {
            o_2.h0("Sending hits immediately under preview.");
            store.dispatch();
        }
    }
}
