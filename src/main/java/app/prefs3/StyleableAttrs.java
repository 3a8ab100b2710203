/*
 * Attribute id arrays of the kind passed to obtainStyledAttributes, where the TypedArray index of
 * each attribute is its position in the array. Every array is in ascending order, so a new id
 * belongs at its sorted spot, and inserting one shifts the indices callers use for later entries.
 */
package app.prefs3;

public final class StyleableAttrs {

    public static final int[] toggleAttrs = new int[] {
            16843247,
            16843248,
            16843249,
            2130969082,
            2130970014,
            2130970015,
    };

    public static final int[] switchAttrs = new int[] {
            16843250,
            16843251,
            16843252,
            16843253,
            16843254,
            16843255,
            2130969075,
            2130969076,
            2130969077,
            2130969081,
            2130969698,
            2130969801,
    };

    /**
     * A single id, read at index 0; it is also the last id of progressAttrs.
     */
    public static final int[] dividerAttrs = new int[] {
            2130970226,
    };

    /**
     * The ids of gradientAttrs plus dividerAttrs' one id at the end, so indices 0 to 3 match
     * gradientAttrs.
     */
    public static final int[] progressAttrs = new int[] {
            16842930,
            16843256,
            2130969144,
            2130969145,
            2130970226,
    };

    public static final int[] gradientAttrs = new int[] {
            16842930,
            16843256,
            2130969144,
            2130969145,
    };

    public static final int[] viewAttrs = new int[] {
            16842754,
            16842765,
            16842766,
            16842994,
            16843233,
            16843238,
            16843240,
            16843241,
            16843242,
            16843243,
            16843244,
            16843245,
            16843246,
            16843491,
            16844124,
            16844129,
            2130968635,
            2130968637,
            2130969064,
            2130969068,
            2130969130,
            2130969132,
            2130969254,
            2130969340,
            2130969345,
            2130969385,
            2130969419,
            2130969434,
            2130969724,
            2130969756,
            2130969892,
            2130969912,
            2130969950,
            2130970013,
            2130970162,
            2130970248,
    };

    public static final int[] chipAttrs = new int[] {
            16843239,
            2130969376,
            2130969725,
    };

    public static final int[] scrollAttrs = new int[] {
            16843039,
            16843040,
            2130969605,
            2130969611,
    };

    public static final int[] cardAttrs = new int[] {
            16842994,
            16843062,
            2130968628,
            2130969633,
            2130969889,
            2130969926,
            2130970221,
    };

    /**
     * Holds all of toggleAttrs plus four more ids, so toggle indices do not carry over: the id at
     * toggle index 3 sits at index 5 here.
     */
    public static final int[] buttonAttrs = new int[] {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969082,
            2130970014,
            2130970015,
            2130970025,
            2130970026,
    };

    /**
     * Identical to buttonAttrs element for element, so indices computed for one fit the other.
     */
    public static final int[] sliderAttrs = new int[] {
            16843247,
            16843248,
            16843249,
            16843627,
            16843628,
            2130969082,
            2130970014,
            2130970015,
            2130970025,
            2130970026,
    };
}
