/*
 * Builds a GET URL from a parameter map, sends it over HTTPS and returns the status code and body
 * as an am_2. buildUrl joins the entries as key=value pairs separated by '&' and URL-encodes only
 * the values, as UTF-8. execute applies 10 second connect and read timeouts, copies every headers
 * entry as a request property and reads the whole body as UTF-8. The stream and connection are
 * closed in finally whether execute returns or throws. Callers add entries to headers before
 * calling execute.
 */
package app.http2;


import com.google.android.gms.internal.ads.si0_2;
import com.google.android.gms.internal.pal.am_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest
{
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    /**
     * params is read in execute, so it must not be null by then.
     */
    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        headers = new HashMap();
    }

    public static String buildUrl(String url, Map params_) throws UnsupportedEncodingException {
        StringBuilder stringbuilder = new StringBuilder();
        Iterator iterator;

        Map.Entry entry;
        // first parameter without a separator
        for (iterator = params_.entrySet().iterator(); iterator.hasNext();) {
            entry = (Map.Entry)iterator.next();
            stringbuilder.append((String)entry.getKey());
            stringbuilder.append("=");
            String string;
            if (entry.getValue() != null) {
                String string1 = (String)entry.getValue();
                //noinspection CharsetObjectCanBeUsed
                string = URLEncoder.encode(string1, "UTF-8");
            } else {
                // A null value gives "key=" with nothing after it.
                string = "";
            }
            stringbuilder.append(string);
            break;
        }

        while(iterator.hasNext()) {
            entry = (Map.Entry)iterator.next();
            stringbuilder.append("&");
            stringbuilder.append((String)entry.getKey());
            stringbuilder.append("=");
            String newString;
            if (entry.getValue() != null) {
                String string1 = (String)entry.getValue();
                //noinspection CharsetObjectCanBeUsed
                newString = URLEncoder.encode(string1, "UTF-8");
            } else {
                newString = "";
            }
            stringbuilder.append(newString);
        }

        String newUrl = stringbuilder.toString();
        // With no parameters the URL is returned unchanged and gets no '?'.
        if (newUrl.isEmpty())
            return url;

        if (!url.contains("?")) {
            return url + "?" + newUrl;
        }
        // If the URL already ends in '&', the pairs are appended directly so the separator is not
        // doubled.
        if (!url.endsWith("&")) {
            newUrl = "&".concat(newUrl);
        }
        return url + newUrl;
    }

    public final am_2 execute() throws IOException
    {
        HttpsURLConnection httpsurlconnection = null;
        InputStream inputstream = null;

        try {
            String requestUrl = buildUrl(url, params);
            si0_2.f.j("GET Request URL: " + requestUrl);
            httpsurlconnection = (HttpsURLConnection)(new URL(requestUrl)).openConnection();
            httpsurlconnection.setReadTimeout(10000);
            httpsurlconnection.setConnectTimeout(10000);
            httpsurlconnection.setRequestMethod("GET");

            for(Iterator iterator = headers.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry)iterator.next();
                httpsurlconnection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }

            httpsurlconnection.connect();
            int responseCode = httpsurlconnection.getResponseCode();
            // HttpURLConnection throws here for error statuses, so the exception propagates after
            // finally has run and no am_2 is built.
            inputstream = httpsurlconnection.getInputStream();

            String body = null;
            if (inputstream != null) {
                //noinspection CharsetObjectCanBeUsed
                Reader reader = new BufferedReader(new InputStreamReader(inputstream,"UTF-8"));
                char buffer[] = new char[8192];
                StringBuilder stringbuilder = new StringBuilder();
                // Reads 8192-char chunks until read returns -1 and appends only the chars actually
                // read.
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1)
                        break;
                    stringbuilder.append(buffer, 0, read);
                }
                body = stringbuilder.toString();
            }


            return new am_2(responseCode, body);

        } finally {
            if (inputstream != null)
                inputstream.close();
            if (httpsurlconnection != null)
                httpsurlconnection.disconnect();
        }
    }
}
