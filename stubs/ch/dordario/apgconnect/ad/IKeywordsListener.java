// Stand-in for ch.dordario.apgconnect.ad.IKeywordsListener (APG connect SDK): told when the stored location keywords change.
package ch.dordario.apgconnect.ad;

import java.util.Set;

public interface IKeywordsListener {
    void didUpdateKeywords(Set<String> keywords);
}
