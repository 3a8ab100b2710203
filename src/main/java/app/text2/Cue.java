/*
 * Immutable cue holding either text or a bitmap plus layout values such as line, position, size,
 * text size, window color and shear. Callers fill the nested Builder's public fields and call
 * build(), which passes them to the constructor; the constructor checks that exactly one of text
 * and bitmap is set and stores text in an immutable form. Builder(Cue) copies a cue so it can be
 * changed and rebuilt, and equals compares every field, with bitmaps compared by pixel content.
 */
package app.text2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.google.common.base.Objects;

public final class Cue {

    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;

    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int textSizeType;
    public final float textSize;
    public final int verticalType;
    public final float shearDegrees;

    public final Layout.Alignment multilineAlignment;

    public Cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multilineAlignment, Bitmap bitmap,
                float line, int lineType, int lineAnchor, float position, int positionAnchor,
                int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
                int verticalType, float shearDegrees) {
        // A cue has either text or a bitmap, never both
        if (text == null) {
            // Both null fails with NullPointerException and both set fails with
            // IllegalArgumentException.
            if (bitmap == null) {
                throw new NullPointerException();
            }
        } else if (bitmap != null) {
            throw new IllegalArgumentException();
        }
        // Spanned text becomes a SpannedString so its span markup is kept rather than flattened.
        if (text instanceof Spanned) {
            this.text = SpannedString.valueOf(text);
        } else if (text != null) {
            // Plain text is reduced to a String, so a StringBuilder passed in and edited later
            // does not change the cue.
            this.text = text.toString();
        } else {
            this.text = null;
        }
        this.textAlignment = textAlignment;
        this.multilineAlignment = multilineAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }

    // Builds an empty cue at class load; the result is not kept
    static {
        Builder builder = new Builder();
        builder.text = "";
        builder.build();
    }

    private static final int TYPE_UNSET = Integer.MIN_VALUE;

    /**
     * Because -Float.MAX_VALUE is finite, two unset dimensions compare equal with == in equals.
     */
    private static final float DIMEN_UNSET = -Float.MAX_VALUE;

    /**
     * windowColor is final in Builder, so a cue from Builder() is always black unless copied from
     * another cue.
     */
    private static final int DEFAULT_WINDOW_COLOR = Color.BLACK;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Cue cue = (Cue) o;
        // TextUtils.equals compares text by characters and treats two nulls as equal; floats use
        // ==, so a NaN field makes a cue unequal to its own copy.
        return TextUtils.equals(text, cue.text)
                && textAlignment == cue.textAlignment
                && multilineAlignment == cue.multilineAlignment
                && (bitmap == null
                ? cue.bitmap == null
                : (cue.bitmap != null && bitmap.sameAs(cue.bitmap)))
                && line == cue.line
                && lineType == cue.lineType
                && lineAnchor == cue.lineAnchor
                && position == cue.position
                && positionAnchor == cue.positionAnchor
                && size == cue.size
                && bitmapHeight == cue.bitmapHeight
                && windowColorSet == cue.windowColorSet
                && windowColor == cue.windowColor
                && textSizeType == cue.textSizeType
                && textSize == cue.textSize
                && verticalType == cue.verticalType
                && shearDegrees == cue.shearDegrees;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(
                text,
                textAlignment,
                multilineAlignment,
                bitmap,
                line,
                lineType,
                lineAnchor,
                position,
                positionAnchor,
                size,
                bitmapHeight,
                windowColorSet,
                windowColor,
                textSizeType,
                textSize,
                verticalType,
                shearDegrees);
    }

    /**
     * A builder for {@link Cue}.
     */
    public static final class Builder {
        /**
         * These six are set only in the constructors, so a Builder() always has a null bitmap and
         * text must be set before build() or the constructor throws NullPointerException.
         */
        public final Bitmap bitmap;
        public final float size;
        public final float bitmapHeight;
        public final int windowColor;
        public final Layout.Alignment multilineAlignment;
        public final int verticalType;
        public CharSequence text;
        public float line;
        public Layout.Alignment textAlignment;
        public int lineType;
        public int lineAnchor;
        public float position;
        public int positionAnchor;
        public int textSizeType;
        public float textSize;
        public float shearDegrees;
        public boolean windowColorSet;

        /**
         * shearDegrees is not assigned here and stays at Java's default 0f, while the other
         * dimensions start at DIMEN_UNSET.
         */
        public Builder() {
            text = null;
            bitmap = null;
            textAlignment = null;
            multilineAlignment = null;
            line = DIMEN_UNSET;
            lineType = TYPE_UNSET;
            lineAnchor = TYPE_UNSET;
            position = DIMEN_UNSET;
            positionAnchor = TYPE_UNSET;
            textSizeType = TYPE_UNSET;
            textSize = DIMEN_UNSET;
            size = DIMEN_UNSET;
            bitmapHeight = DIMEN_UNSET;
            windowColorSet = false;
            windowColor = DEFAULT_WINDOW_COLOR;
            verticalType = TYPE_UNSET;
        }

        /**
         * Copies all 17 fields and shares the bitmap reference, so an unchanged build() yields an
         * equal cue unless a float field is NaN.
         */
        public Builder(Cue cue) {
            text = cue.text;
            bitmap = cue.bitmap;
            textAlignment = cue.textAlignment;
            multilineAlignment = cue.multilineAlignment;
            line = cue.line;
            lineType = cue.lineType;
            lineAnchor = cue.lineAnchor;
            position = cue.position;
            positionAnchor = cue.positionAnchor;
            textSizeType = cue.textSizeType;
            shearDegrees = cue.shearDegrees;
            textSize = cue.textSize;
            size = cue.size;
            bitmapHeight = cue.bitmapHeight;
            windowColorSet = cue.windowColorSet;
            windowColor = cue.windowColor;
            verticalType = cue.verticalType;
        }

        /**
         * Arguments follow the constructor's order, where textSizeType and textSize come before
         * size; swapping two floats would still compile.
         */
        public Cue build() {
            return new Cue(
                    text,
                    textAlignment,
                    multilineAlignment,
                    bitmap,
                    line,
                    lineType,
                    lineAnchor,
                    position,
                    positionAnchor,
                    textSizeType,
                    textSize,
                    size,
                    bitmapHeight,
                    windowColorSet,
                    windowColor,
                    verticalType,
                    shearDegrees);
        }

    }
}
