/*
 * Builds a path-style string from a root, an optional hexadecimal application ID and an optional
 * namespace collection, always ending in "//ALLOW_IPV6". The constructor only stores the three
 * public fields; buildUri reads them and keeps a slash-delimited segment for each part even when
 * that part is absent, so root "r" with neither part gives "r////ALLOW_IPV6".
 */
package cast.support;

import app.service.NamespaceUtil;

import java.util.Collection;
import java.util.Locale;

// uri builder
public final class ResourceUri {

    public final String root;

    public final String appId;

    public final Collection namespaces;

    public ResourceUri(String root, String appId, Collection namespaces) {
        this.root = root;
        this.appId = appId;
        this.namespaces = namespaces;
    }

    /**
     * Example: root "r", app ID "ab12" and no namespaces give "r/AB12///ALLOW_IPV6"; no app ID
     * with namespaces ["x.y"] gives "r//x.y//ALLOW_IPV6".
     */
    public static String buildUri(ResourceUri resource) {
        StringBuilder sb = new StringBuilder(resource.root);
        String appId = resource.appId;
        if (appId != null) {
            // ensure uppercase
            appId = appId.toUpperCase(Locale.ROOT);
            // Checked after uppercasing, so lowercase hex is accepted; an empty ID fails the "+"
            // and is rejected, and the message shows the caller's original spelling.
            if (appId.matches("[A-F0-9]+")) {
                sb.append("/").append(appId);
            } else {
                throw new IllegalArgumentException("Invalid application ID: " + resource.appId);
            }
        }
        Collection<String> namespaces = resource.namespaces;
        if (namespaces != null) {
            // Null means no namespace segment at all, while an empty collection is an error.
            if (namespaces.isEmpty()) {
                throw new IllegalArgumentException("Must specify at least one namespace");
            }
            if (appId == null) {
                // empty app ID segment
                sb.append("/");
            }
            sb.append("/");
            boolean first = true;
            for (String namespace : namespaces) {
                NamespaceUtil.validateNamespace(namespace);
                // Namespaces are joined with commas, with no separator before the first.
                if (!first) {
                    sb.append(",");
                }
                // Skip escaping when the namespace only contains allowed characters
                if (!NamespaceUtil.UNRESERVED_PATTERN.matcher(namespace).matches()) {
                    StringBuilder escapedNamespace = new StringBuilder(namespace.length());
                    for (int i = 0; i < namespace.length(); i++) {
                        char ch = namespace.charAt(i);
                        if (('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z') ||
                                ('0' <= ch && ch <= '9') || ch == '_' || ch == '-' || ch == '.' || ch == ':') {
                            escapedNamespace.append(ch);
                        } else {
                            // Any other character becomes "%" plus four lowercase hex digits of
                            // its UTF-16 value, e.g. a space becomes "%0020".
                            escapedNamespace.append(String.format("%%%04x", (int) ch));
                        }
                    }
                    namespace = escapedNamespace.toString();
                }
                sb.append(namespace);
                first = false;
            }
        }
        if (appId == null && namespaces == null) {
            // empty app ID segment when neither part is given
            sb.append("/");
        }
        // Without namespaces this closes the app ID segment before the suffix is added.
        if (namespaces == null) {
            sb.append("/");
        }
        sb.append("//ALLOW_IPV6");
        return sb.toString();
    }
}
