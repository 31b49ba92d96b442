/*
 * Turns an exception into an error code and a message for UICallback.onFailure. The message is
 * taken from the exception, or from its cause if the exception has none. For a
 * GoogleJsonResponseException with parsed details, the code and message from those details replace
 * them. Without details the code stays at -1.
 */
package ro.brasator.box.logic.server.error;

import android.text.TextUtils;

import com.google.api.client.googleapis.json.GoogleJsonResponseException;

public class ProcessErrorResponse {

    /**
     * -1 means that no error code could be read from a server response.
     */
    private int errorCode = -1;
    private String errorMessage = "";

    public ProcessErrorResponse(Exception throwable) {

        prepareExceptionError(throwable);

        if (throwable instanceof GoogleJsonResponseException) {
            GoogleJsonResponseException googleJsonResponseException = (GoogleJsonResponseException) throwable;
            // details are absent when the error body is not JSON
            if (googleJsonResponseException.getDetails() != null) {
                errorCode = googleJsonResponseException.getDetails().getCode();
                errorMessage = googleJsonResponseException.getDetails().getMessage();
            }
        } else {
            prepareExceptionError(throwable);

        }
    }

    private void prepareExceptionError(Exception throwable) {

        // A null exception keeps the defaults: code -1 and an empty message.
        if (throwable != null) {

                String exMessage = throwable.getMessage();
                Throwable exCause = throwable.getCause();
                // Empty when there is no cause, so the isEmpty check below handles it like a
                // missing message.
                String causeMessage = (exCause != null)? exCause.getMessage() : "";

                //first try with the exception message
                if (!TextUtils.isEmpty(exMessage )) {
                    errorMessage  = exMessage ;
                } else if ( !TextUtils.isEmpty(causeMessage )) { //if that has no message, try with cause message
                    errorMessage =  causeMessage;
                }
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
