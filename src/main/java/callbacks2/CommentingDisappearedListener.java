/*
 * Single-method listener whose onCommentingDisappeared callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface CommentingDisappearedListener extends events.EventListener {
    void onCommentingDisappeared();
}
