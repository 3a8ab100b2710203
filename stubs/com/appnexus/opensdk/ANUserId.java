// Stand-in for com.appnexus.opensdk.ANUserId (Xandr/AppNexus SDK): an external user id with the source it comes from.
package com.appnexus.opensdk;

public class ANUserId {
    private final String source;
    private final String userId;

    public ANUserId(String source, String userId) {
        this.source = source;
        this.userId = userId;
    }

    public String getSource() { return source; }

    public String getUserId() { return userId; }
}
