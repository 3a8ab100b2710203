/*
 * Backs an Android list with the cast devices in the public devices list and shows each device's
 * name in an inflated row. Each row keeps its view holder in the view tag so that recycled rows
 * skip the findViewById lookup. Every adapter call reads devices directly.
 */
package app.playlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cast.CastMediaInfo;

import ch.blick.news.fr.R;

import java.util.ArrayList;
import java.util.List;

public final class CastDeviceAdapter extends BaseAdapter {
  public List<CastMediaInfo.CastDevice2> devices = new ArrayList();

  public final class DeviceViewHolder {
    public final TextView nameView;

    public DeviceViewHolder(View view) {
      this.nameView = (TextView) view.findViewById(R.id.device_name_list_item);
    }
  }

  @Override // android.widget.Adapter
  public final int getCount() {
    return this.devices.size();
  }

  @Override // android.widget.Adapter
  public final Object getItem(int i) {
    return this.devices.get(i);
  }

  @Override // android.widget.Adapter
  public final long getItemId(int i) {
    // Ids come from the hash of the device's toString, so two devices with equal strings share an
    // id.
    return this.devices.get(i).toString().hashCode();
  }

  @Override // android.widget.Adapter
  public final View getView(int i, View view, ViewGroup viewGroup) {
    DeviceViewHolder deviceViewHolder;
    // A null view means there is no recycled row, so one is inflated and its holder is stored in
    // the tag. Otherwise the holder stored earlier is reused.
    if (view == null) {
      view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.components_cast_device_list_item, viewGroup, false);
      deviceViewHolder = new DeviceViewHolder(view);
      view.setTag(deviceViewHolder);
    } else {
      deviceViewHolder = (DeviceViewHolder) view.getTag();
    }
    deviceViewHolder.nameView.setText(((CastMediaInfo.CastDevice2) getItem(i)).name);
    return view;
  }
}
