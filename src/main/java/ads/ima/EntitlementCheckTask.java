/*
 * Asks an entitlements endpoint in the background whether ads may play for a token, then hands the
 * answer to a CanPlayAdsListener on the main thread. doInBackground fetches and parses the JSON
 * and falls back to true when the request or parsing fails. onPostExecute delivers the result
 * unless the task was cancelled. The AdLoadTracker passed to the constructor serves as that
 * listener.
 */
package ads.ima;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.ak1;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntitlementCheckTask extends AsyncTask {
    public final CanPlayAdsListener listener;
    public final String token;

    public EntitlementCheckTask(AdLoadTracker adLoadTracker, String str) {
        this.listener = adLoadTracker;
        this.token = str;
    }

    // Ads stay allowed unless the entitlement response says otherwise.
    @Override // android.os.AsyncTask
    public Object doInBackground(Object[] objArr) {
        // The token replaces the #TOKEN# placeholder in the request URL.
        String replace = "https://entitlements.sample.example/#TOKEN#.json".replace("#TOKEN#", this.token);
        BufferedReader bufferedReader = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(replace).openConnection();
            // Connecting and reading each time out after one second; a timeout surfaces as an
            // IOException, so ads stay allowed.
            httpURLConnection.setConnectTimeout(1000);
            httpURLConnection.setReadTimeout(1000);
            // Any status other than 200 skips the body and falls through to the default of true.
            if (httpURLConnection.getResponseCode() == 200) {
                bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb.append(readLine);
                }
                // A missing or non-boolean canPlayAds key throws JSONException, which also yields
                // true.
                Boolean valueOf = Boolean.valueOf(new JSONObject(sb.toString()).getBoolean("canPlayAds"));
                ak1.b(bufferedReader);
                return valueOf;
            }
            ak1.b((Closeable) null);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            ak1.b(bufferedReader);
        } catch (RuntimeException | Error th) {
            ak1.b(bufferedReader);
            throw th;
        }
        return Boolean.TRUE;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object obj) {
        Boolean bool = (Boolean) obj;
        // A cancelled task never reports, so the listener receives at most one result.
        if (!isCancelled()) {
            this.listener.onCanPlayAdsResult(bool.booleanValue());
        }
    }
}
