package app.events4;

/**
 * Callback receives the result wrapped in a CydeVoControlsPresenter of the same type
 * parameter.
 */
public interface ResultCallback<T> {
    void accept(CydeVoControlsPresenter<T> result);
}
