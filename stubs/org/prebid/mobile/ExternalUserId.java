// Stand-in for org.prebid.mobile.ExternalUserId (Prebid Mobile SDK): a user id from an outside id source, sent with bid requests.
package org.prebid.mobile;

import java.util.Map;

public class ExternalUserId {
    private final String source;
    private final String identifier;
    private final Integer atype;
    private final Map<String, Object> ext;

    public ExternalUserId(String source, String identifier, Integer atype, Map<String, Object> ext) {
        this.source = source;
        this.identifier = identifier;
        this.atype = atype;
        this.ext = ext;
    }

    public String getSource() { return source; }

}
