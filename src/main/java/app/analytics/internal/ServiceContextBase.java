/*
 * Base for components that need the shared AppContext: it hands the context's runtime to the
 * superclass and keeps the context so subclasses can fetch its event store, config store and app
 * config.
 */
package app.analytics.internal;

public class ServiceContextBase extends component.RuntimeComponent {
    public final AppContext container;

    public ServiceContextBase(AppContext appContext) {
        super(appContext.runtime);
        this.container = appContext;
    }

    public final EventStore getEventStore() {
        EventStore eventStore = this.container.eventStore;
        // Each getter passes its field through AppContext.requireInitialized before returning it.
        AppContext.requireInitialized(eventStore);
        return eventStore;
    }

    public final ConfigStore getConfigStore() {
        ConfigStore configStore = this.container.configStore;
        AppContext.requireInitialized(configStore);
        return configStore;
    }

    public final AppConfig getAppConfig() {
        AppConfig appConfig = this.container.appConfig;
        AppContext.requireInitialized(appConfig);
        return appConfig;
    }
}
