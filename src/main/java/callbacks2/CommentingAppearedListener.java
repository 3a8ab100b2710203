/*
 * Single-method listener whose onCommentingAppeared callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface CommentingAppearedListener extends events.EventListener {
    void onCommentingAppeared();
}
