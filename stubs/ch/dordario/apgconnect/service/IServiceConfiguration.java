// Stand-in for ch.dordario.apgconnect.service.IServiceConfiguration (APG connect SDK): a per-service configuration with its type number and whether it is on.
package ch.dordario.apgconnect.service;

public interface IServiceConfiguration {
    int getType();

    boolean isEnabled();
}
