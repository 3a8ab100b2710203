/*
 * Base for components that must be initialized exactly once; it counts on the shared app context
 * how many components were created and how many finished initializing.
 */
package app.analytics.internal;

public abstract class InitializableComponent extends ServiceContextBase {
    public boolean initialized;

    public InitializableComponent(AppContext appContext) {
        super(appContext);
        this.appContext.componentsCreated++;
    }

    public abstract boolean onInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * initialized is set only after onInitialize returns, so if it throws, the component stays
     * uninitialized and the counter is not bumped; the boolean result of onInitialize is ignored.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        this.appContext.componentsInitialized++;
        this.initialized = true;
    }
}
