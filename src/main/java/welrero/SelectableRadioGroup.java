/*
 * Base radio group that builds one radio button per item from a label supplied by the subclass. It
 * keeps two maps linking each generated button id to its item and each item back to its id.
 * populate rebuilds everything from scratch, clearItems empties it, and showing the group sends an
 * accessibility focus event for its first button. The constructor creates the maps through
 * initMaps, so they exist before populate or clearItems run.
 */
package welrero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ch.blick.news.fr.R;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import player.controls.ControlsListener;

public abstract class SelectableRadioGroup<T> extends RadioGroup implements ControlsListener {
    public HashMap idToItem;
    public HashMap itemToId;

    public SelectableRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initMaps();
    }

    public abstract String getLabel(T item);

    public final void populate(Object selected, List items) {
        this.removeAllViews();
        this.idToItem.clear();
        this.itemToId.clear();

        // The listener is detached before buttons are checked, so setChecked does not fire it, and
        // populate leaves it detached.
        this.setOnCheckedChangeListener(null);
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());

        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Each item must be non-null, since equals is called on it.
            boolean checked = item.equals(selected);
            String itemLabel = this.getLabel((T) item);

            if (itemLabel == null) {
                // An item without a label gets a random UUID, used both as the button text and as
                // the seed for its id.
                itemLabel = UUID.randomUUID().toString();
            }

            // The index term separates equal labels: two items whose label hash is h, at positions
            // 0 and 1, get ids |h| and |h+11|. Items also key itemToId, so an item that appears
            // twice keeps only its last id there.
            int itemId = Math.abs(itemLabel.hashCode() + i * 11);
            RadioButton button = (RadioButton) layoutInflater.inflate(R.layout.components_menu_radio_button, this, false);
            button.setText(itemLabel);
            button.setId(itemId);
            button.setChecked(checked);
            this.idToItem.put(itemId, item);
            this.itemToId.put(item, itemId);
            this.addView(button);
        }

    }

    public void initMaps() {
        this.idToItem = new HashMap();
        this.itemToId = new HashMap();
    }

    public final void clearItems() {
        this.removeAllViews();
        this.idToItem.clear();
        this.itemToId.clear();
        this.setOnCheckedChangeListener(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Fires only when the group becomes VISIBLE with at least one button. Hiding the group, or
        // showing it empty, sends nothing.
        if (visibility == VISIBLE && this.getChildCount() > 0) {
            // Announce when the group becomes visible for accessibility.
            View firstChild = this.getChildAt(0);
            firstChild.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

    }
}
