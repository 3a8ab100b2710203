// Stand-in for ch.dordario.apgconnect.networking.KeywordConfiguration (APG connect SDK): the keyword service configuration (type 3), read by Gson from the stored settings.
package ch.dordario.apgconnect.networking;

import ch.dordario.apgconnect.service.IServiceConfiguration;

public class KeywordConfiguration implements IServiceConfiguration {
    private Boolean enabled;
    private Integer[] delays = {500, 2000};

    public KeywordConfiguration() {}

    @Override
    public int getType() { return 3; }

    @Override
    public boolean isEnabled() { return enabled == null || enabled; }

    public Integer[] getDelays() { return delays; }
}
