/*
 * Listener that the request tasks send load start, load end, the result or a ProcessErrorResponse
 * to.
 */
package ro.brasator.box.logic.server.callback;

import ro.brasator.box.logic.server.error.ProcessErrorResponse;

public interface UICallback<T> {
    void onLoadStart();
    void onLoadDone();

    void onSuccess(T data);
    void onFailure(ProcessErrorResponse errorResponse);

}
