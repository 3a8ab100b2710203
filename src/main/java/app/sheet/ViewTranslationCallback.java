package app.sheet;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.util3.a1_2;
import app.util3.z0_2;

public final class ViewTranslationCallback extends z0_2.b_2 {
    public int currentOffset;
    public final View view;
    public final int[] location = new int[2];
    public int startOffset;

    public ViewTranslationCallback(View view) {
        this.view = view;
    }

    @Override
    public final a1_2 a(a1_2 windowInsetsCompat, List<z0_2> list) {
        // Only the first animation with bit 8 set drives the translation; the rest are ignored.
        Iterator<z0_2> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            z0_2 animation = it.next();
            if ((animation.a.c() & 8) != 0) {
                // Translation is computed from the animation's b() value with currentOffset and 0
                // as bounds.
                this.view.setTranslationY(gc0.a_2.b(animation.a.b(), this.currentOffset, 0));
                break;
            }
        }
        // Insets pass through unchanged.
        return windowInsetsCompat;
    }
}
