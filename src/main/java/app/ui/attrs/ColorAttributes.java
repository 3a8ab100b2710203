/*
 * Holds two constant arrays of attribute resource ids given as integer literals: colorAttrs has
 * two entries and styleAttrs has seven.
 */
package app.ui.attrs;

// Attribute resource id arrays.
public final class ColorAttributes {

    public static final int[] colorAttrs = {
            2130969422,
            2130969992,
    };

    public static final int[] styleAttrs = {
            16842931,
            2130969439,
            2130969440,
            2130969441,
            2130969490,
            2130969503,
            2130969504,
    };
}
