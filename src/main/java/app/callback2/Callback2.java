/*
 * Callback that receives a CommentingPageParser result through one method.
 */
package app.callback2;

import parser.CommentingPageParser;

public interface Callback2 {
   void onResult(CommentingPageParser result);
}
