package app.task3;

import app.device.VolumeSourceItem;
import app.registry.VolumeSourceHolder;

import java.util.Collections;

/**
 * AsyncTask to call the viewability listeners with the json data.
 */
public final class ReportTask extends PayloadTask
{

	protected ReportTask()
	{
		super(null, null, null, 0);
	}

	@Override
	public final String doInBackground(Object... voids)
	{
		// Serialises on the worker thread; the string is passed to onPostExecute.
		return payload.toString();
	}

	@Override
	public final void onPostExecute(String result)
	{
		// go through all registered receivers; a null key cannot be matched
		VolumeSourceHolder holder = VolumeSourceHolder.instance;
		if (holder != null) {
			for (VolumeSourceItem receiver : Collections.unmodifiableCollection(holder.receivers)) {
				if (keys.contains(null)) {
					throw new NullPointerException();
				}
			}
		}

		// Calling super last hands control back to the queue, which starts the next task.
		super.onPostExecute(result);
	}
}
