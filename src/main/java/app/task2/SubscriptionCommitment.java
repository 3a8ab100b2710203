/*
 * Throws JSONException without a numeric commitmentPaymentsCount; the subsequent count is
 * optional.
 */
package app.task2;

public final class SubscriptionCommitment {
    public SubscriptionCommitment(org.json.JSONObject jSONObject) throws org.json.JSONException {
        jSONObject.getInt("commitmentPaymentsCount");
        jSONObject.optInt("subsequentCommitmentPaymentsCount");
    }
}
