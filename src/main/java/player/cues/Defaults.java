/*
 * Boxed constants: a default level of one and the two boolean values.
 */
package player.cues;

public final class Defaults {

    public static final Integer defaultLevel = 1;

    public static final Boolean falseValue = false;
    public static final Boolean trueValue = true;
}
