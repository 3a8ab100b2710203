/*
 * Clears the remembered last payload on the queue's executor thread and yields a null result.
 */
package app.task;

import adpayload.PayloadState;

public final class ClearTask extends SerialTask {
  
  protected ClearTask(PayloadState payloadState) {
    super(payloadState);
  }

  @Override
  public final String doInBackground(Object[] objArr) {
    // The task target must be a PayloadState, or this cast fails.
    final PayloadState payloadState = (PayloadState) this.target;
    payloadState.lastPayload = null;

    return null;
  }
}
