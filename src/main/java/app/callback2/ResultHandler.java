/*
 * Abstract handler that carries two fixed ints, code and flags, and receives a
 * CommentingPageParser result.
 */
package app.callback2;

import parser.CommentingPageParser;

public abstract class ResultHandler {

    public final int code;
    public final int flags;

    public ResultHandler(int code, int flags) {
        this.code = code;
        this.flags = flags;
    }

    public abstract void handleResult(CommentingPageParser result);
}
