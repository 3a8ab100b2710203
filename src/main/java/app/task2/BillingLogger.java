/*
 * Holds one constant table, built once when the interface is initialized, that pairs three
 * broadcast action strings with i4_2 action constants; LoggingEventFactory looks action strings up
 * in it.
 */
package app.task2;

import com.google.android.gms.internal.play_billing.i4_2;

public interface BillingLogger {
    static final com.google.android.gms.internal.play_billing.t_2 ACTIONS = initActions();

    private static com.google.android.gms.internal.play_billing.t_2 initActions() {
        com.google.android.gms.internal.play_billing.e_2.a("com.android.vending.billing.PURCHASES_UPDATED", i4_2.PURCHASES_UPDATED_ACTION);
        com.google.android.gms.internal.play_billing.e_2.a("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", i4_2.LOCAL_PURCHASES_UPDATED_ACTION);
        com.google.android.gms.internal.play_billing.e_2.a("com.android.vending.billing.ALTERNATIVE_BILLING", i4_2.ALTERNATIVE_BILLING_ACTION);
        // The count 3 matches the three string and constant pairs in the array, and each pair is
        // first passed to e_2.a above.
        return com.google.android.gms.internal.play_billing.t_2.a(3, new java.lang.Object[]{"com.android.vending.billing.PURCHASES_UPDATED", i4_2.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", i4_2.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", i4_2.ALTERNATIVE_BILLING_ACTION}, null);
    }
}
