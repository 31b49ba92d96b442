package ro.brasator.box.logic.server.requests.base;

import android.os.AsyncTask;

import ro.brasator.box.logic.server.error.ProcessErrorResponse;

/**
 * AsyncTask for server requests: the request runs in the background and any exception it throws
 * comes back on the main thread as onRequestFailed instead of crashing the task.
 */
public abstract class AppSafeAsync<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private Exception exception;

    protected abstract void onRequestStart();

    protected abstract void onRequestFinished();

    protected abstract Result doInBackgroundApi(Params... params) throws Exception;

    protected abstract void onRequestSuccess(Result result);

    protected abstract void onRequestFailed(ProcessErrorResponse errorResponse);

    public AsyncTask<Params, Progress, Result> startTask() {
        return execute();
    }

    @Override
    protected void onPreExecute() {
        onRequestStart();
    }

    @Override
    protected Result doInBackground(Params... params) {
        try {
            return doInBackgroundApi(params);
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        onRequestFinished();
        if (exception == null) {
            onRequestSuccess(result);
        } else {
            onRequestFailed(new ProcessErrorResponse(exception));
        }
    }
}
