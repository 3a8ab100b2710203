/*
 * Construction throws JSONException unless "percentageDiscount" is present and numeric.
 */
package app.task2;

public final class PercentageDiscount {
    public PercentageDiscount(org.json.JSONObject jSONObject) throws org.json.JSONException {
        jSONObject.getInt("percentageDiscount");
    }
}
