package app.resource;

/**
 * A task with a single entry point.
 */
public interface Action {
    /**
     * Runs the action.
     */
    void run();
}
