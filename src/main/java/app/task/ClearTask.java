package app.task;

import adpayload.PayloadState;

public final class ClearTask extends SerialTask {
  
  protected ClearTask() {
    super(null);
  }

  @Override
  public final String doInBackground(Object[] objArr) {
    // target is null from the constructor, so this throws unless target is set to a PayloadState
    // some other way.
    final PayloadState payloadState = (PayloadState) this.target;
    // Clearing the cache makes the next VisibleTask treat any payload as changed.
    payloadState.lastPayload = null;

    return null;
  }
}
