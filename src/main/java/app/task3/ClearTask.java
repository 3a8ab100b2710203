package app.task3;

import app.viewability.ViewabilityEvent;

/**
 * AsyncTask to clear the json data of a ViewabilityEvent.
 */
public final class ClearTask extends QueueableTask
{

	protected ClearTask(ViewabilityEvent owner_)
	{
		super(owner_);
	}

	/**
	 * Runs on the queue's worker thread; owner must be a ViewabilityEvent.
	 */
	@Override
	public final String doInBackground(Object... voids)
	{
		((ViewabilityEvent)owner).json = null;
		return null;
	}
}
