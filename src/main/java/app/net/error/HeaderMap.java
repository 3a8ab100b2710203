/*
 * Raw entries map starts empty; typed values map is null until assigned.
 */
package app.net.error;

import java.util.HashMap;
import java.util.Map;

public final class HeaderMap {
    public final HashMap entries = new HashMap();

    public Map<String, String> values;
}
