/*
 * Builds logging payloads for billing events and looks up broadcast action strings in the table
 * from BillingLogger. Both payload builders catch any exception, log it under "BillingLogger" and
 * return null, so DispatchRunnable and ProductQueryErrorTask may pass null to the logger.
 */
package app.task2;

import com.google.android.gms.internal.play_billing.i4_2;
import com.google.android.gms.internal.play_billing.j1_2;

public final class LoggingEventFactory {
    public static final int SOURCE_ID;

    static {
        SOURCE_ID = 0;
        // Loads the action table together with this class.
        com.google.android.gms.internal.play_billing.t_2 actions = BillingLogger.ACTIONS;
    }

    public static i4_2 findAction(java.lang.String str) {
        // Strings missing from the three-entry table map to BROADCAST_ACTION_UNSPECIFIED.
        return (i4_2) BillingLogger.ACTIONS.getOrDefault(str, i4_2.BROADCAST_ACTION_UNSPECIFIED);
    }

    /**
     * Puts result.a, result.b and i into an inner message, then sets that message and i2 on the
     * outer payload. For example, (24, 6, r) places 24 inside beside r's fields and 6 on the outer
     * level.
     */
    public static com.google.android.gms.internal.play_billing.a4_2 createLogPayload(int i, int i2, com.android.billingclient.api.BillingResult result) {
        try {
            j1_2 payloadBuilder = com.google.android.gms.internal.play_billing.a4_2.r();
            j1_2 resultBuilder = com.google.android.gms.internal.play_billing.g4_2.q();
            int i3 = result.a;
            resultBuilder.c();
            com.google.android.gms.internal.play_billing.g4_2.n((com.google.android.gms.internal.play_billing.g4_2) resultBuilder.b, i3);
            java.lang.String str = result.b;
            resultBuilder.c();
            com.google.android.gms.internal.play_billing.g4_2.o((com.google.android.gms.internal.play_billing.g4_2) resultBuilder.b, str);
            resultBuilder.c();
            com.google.android.gms.internal.play_billing.g4_2.p((com.google.android.gms.internal.play_billing.g4_2) resultBuilder.b, i);
            payloadBuilder.c();
            com.google.android.gms.internal.play_billing.a4_2.o((com.google.android.gms.internal.play_billing.a4_2) payloadBuilder.b, (com.google.android.gms.internal.play_billing.g4_2) resultBuilder.a());
            payloadBuilder.c();
            com.google.android.gms.internal.play_billing.a4_2.q((com.google.android.gms.internal.play_billing.a4_2) payloadBuilder.b, i2);
            return (com.google.android.gms.internal.play_billing.a4_2) payloadBuilder.a();
        } catch (java.lang.Exception e) {
            com.google.android.gms.internal.play_billing.w_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }

    /**
     * Builds a payload that holds only i, and returns null on failure in the same way as
     * createLogPayload.
     */
    public static com.google.android.gms.internal.play_billing.d4_2 createEventPayload(int i) {
        try {
            j1_2 builder = com.google.android.gms.internal.play_billing.d4_2.p();
            builder.c();
            com.google.android.gms.internal.play_billing.d4_2.o((com.google.android.gms.internal.play_billing.d4_2) builder.b, i);
            return (com.google.android.gms.internal.play_billing.d4_2) builder.a();
        } catch (java.lang.Exception e) {
            com.google.android.gms.internal.play_billing.w_2.f("BillingLogger", "Unable to create logging payload", e);
            return null;
        }
    }
}
