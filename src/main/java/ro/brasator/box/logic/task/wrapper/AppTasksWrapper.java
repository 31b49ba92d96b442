/*
 * A stateless singleton whose helpers check whether an AsyncTask is running and cancel it.
 */
package ro.brasator.box.logic.task.wrapper;

import android.os.AsyncTask;

public class AppTasksWrapper {

    public static AppTasksWrapper getInstance() {
        return Loader.INSTANCE;
    }

    public void closeExecutedTask(AsyncTask task) {
        if (task != null && this.taskIsRunning(task)) {
            // cancel(false) asks the task to stop without interrupting its thread, so onCancelled
            // runs instead of onPostExecute; pending or finished tasks are left alone.
            task.cancel(false);
        }
    }

    public boolean taskIsRunning(AsyncTask task) {
        return task != null && task.getStatus() == AsyncTask.Status.RUNNING;
    }

    private static class Loader {
        static volatile AppTasksWrapper INSTANCE = new AppTasksWrapper();
    }
}
