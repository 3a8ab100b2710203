/*
 * Holds a script with its arguments and a sync flag in final fields; the varargs constructor
 * accepts zero or more arguments.
 */
package app.player5;

import app.script.ScriptArgument;

public final class ScriptCall {
    public final String script;
    public final ScriptArgument[] arguments;
    public final boolean sync;

    public ScriptCall(String script, boolean sync, ScriptArgument... arguments) {
        this.script = script;
        this.arguments = arguments;
        this.sync = sync;
    }
}
