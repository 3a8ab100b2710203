/*
 * Wraps a single CharSequence in a final field that is set once by the constructor.
 */
package app.player.track;

public final class TextValue {

    public final CharSequence text;

    public TextValue(CharSequence charSequence) {
        this.text = charSequence;
    }
}
