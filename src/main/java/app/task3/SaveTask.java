/*
 * Stores the payload in the owning ViewabilityEvent only when it differs from the stored JSON. It
 * then returns the payload text so that onPostExecute can tell whether anything changed.
 */
package app.task3;

import android.text.TextUtils;

import app.device.VolumeSourceItem;
import app.json.JsonUtils;
import app.registry.VolumeSourceHolder;
import app.viewability.ViewabilityEvent;

import java.util.Collections;

import org.json.JSONObject;

public final class SaveTask extends PayloadTask
{

	protected SaveTask()
	{
		super(null, null, null, 0);
	}

	@Override
	public final String doInBackground(Object... voids)
	{
		ViewabilityEvent viewabilityEvent = ((ViewabilityEvent)owner);
		JSONObject json = viewabilityEvent.json;
		// When the JSON is equal, the task returns null, so onPostExecute skips the receiver loop.
		if (JsonUtils.areEqual(payload, json)) {
			return null;
		} else {
			viewabilityEvent.json = payload;
			return payload.toString();
		}
	}

	@Override
	public final void onPostExecute(String result)
	{
		// only when the stored json changed
		if (!TextUtils.isEmpty(result)) {

			VolumeSourceHolder holder = VolumeSourceHolder.instance;
			if (holder != null) {
				for (VolumeSourceItem item : Collections.unmodifiableCollection(holder.receivers)) {

					if (keys.contains(null)) {
						throw new NullPointerException();
					}
				}
			}
		}

		// The superclass clears the queue's current task and starts the next one when a listener
		// is set.
		super.onPostExecute(result);
	}
}
