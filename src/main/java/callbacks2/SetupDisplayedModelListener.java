/*
 * Single-method listener whose onSetupDisplayedModel callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface SetupDisplayedModelListener extends events.EventListener {
    void onSetupDisplayedModel();
}
