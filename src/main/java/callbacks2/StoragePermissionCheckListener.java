/*
 * Single-method listener whose onStoragePermissionCheck callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface StoragePermissionCheckListener extends events.EventListener {
    void onStoragePermissionCheck();
}
