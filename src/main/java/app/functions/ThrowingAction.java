/*
 * Argument-less action with no result whose run may throw any Exception.
 */
package app.functions;

public interface ThrowingAction {
    void run() throws Exception;
}
