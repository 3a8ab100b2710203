/*
 * Single-method listener whose onEmTagsExecutionInStreamAlready callback takes no arguments and
 * carries no event data.
 */
package callbacks2;

public interface EmTagsExecutionInStreamAlreadyListener extends events.EventListener {
    void onEmTagsExecutionInStreamAlready();
}
