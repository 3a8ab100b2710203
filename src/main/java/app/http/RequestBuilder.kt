package app.http

import app.error2.WrappedException
import callbacks.ResultCallback

/**
 * Represents a request whose parameters can be modified.
 */
interface RequestBuilder<T: Any?, U: WrappedException> {
  /**
   * Adds the given parameter values that will be sent with the request.
   *
   * @param parameters values that will be sent as parameters for the request.
   * @return the same request with the new parameters set.
   */
  fun setParameters(parameters: Map<String, String>): RequestBuilder<T, U>

  /**
   * Adds the given parameter value that will be sent with the request.
   *
   * @param name name of the parameter to add.
   * @param value value of the parameter to add.
   * @return the same request with the new parameters set.
   */
  fun addParameter(name: String, value: String): RequestBuilder<T, U>

  /**
   * Executes the request and passes the result to the given callback.
   *
   * @param callback the callback to receive the result in.
   */
  fun enqueue(callback: ResultCallback<T, U>)
}
