/*
 * Toggles two shared views, the progress spinner R.id.progress_load and the empty-state image
 * R.id.no_data, inside an activity, a fragment or any view. Each method looks the view up by id at
 * call time. It does nothing if the host is null, finishing or detached, or lacks that view, so
 * callers can use it from async callbacks without their own checks. One stateless instance is
 * shared through a lazily loaded holder.
 */
package ro.brasator.box.gui.view.load;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import ro.brasator.box.R;

public class AppLoadViewUtil {

    /**
     * The nested Loader class is initialised on the first call, so the JVM's class-init rules
     * create the instance lazily and only once.
     */
    public static AppLoadViewUtil getInstance() {
        return Loader.INSTANCE;
    }

    public void showBigLoad(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            ProgressBar progressBar = activity.findViewById(R.id.progress_load);
            if (progressBar != null) {
                // Only a hidden bar is made visible; an already visible one is left untouched.
                if (progressBar.getVisibility() == View.INVISIBLE || progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Hiding uses GONE, so the bar also gives up its layout space; a later showBigLoad treats GONE
     * and INVISIBLE alike.
     */
    public void hideBigLoad(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            ProgressBar progressBar = activity.findViewById(R.id.progress_load);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as the activity variant, but searches the given view's subtree, for hosts such as
     * fragment roots or dialogs.
     */
    public void showBigLoad(View view) {
        if (view != null) {
            ProgressBar progressBar = view.findViewById(R.id.progress_load);
            if (progressBar != null) {
                if (progressBar.getVisibility() == View.INVISIBLE || progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void hideBigLoad(View view) {
        if (view != null) {
            ProgressBar progressBar = view.findViewById(R.id.progress_load);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void showLoadNoData(Fragment fragment) {
        // Both isAdded and a non-null root view are required, so calls before onCreateView or
        // after detachment are no-ops.
        if (fragment != null && fragment.getView() != null && fragment.isAdded()) {
            AppCompatImageView imageView = fragment.getView().findViewById(R.id.no_data);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideLoadNoData(Fragment fragment) {
        if (fragment != null && fragment.getView() != null && fragment.isAdded()) {
            AppCompatImageView imageView = fragment.getView().findViewById(R.id.no_data);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void showLoadNoData(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            AppCompatImageView imageView = activity.findViewById(R.id.no_data);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideLoadNoData(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            AppCompatImageView imageView = activity.findViewById(R.id.no_data);
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private static class Loader {
        static volatile AppLoadViewUtil INSTANCE = new AppLoadViewUtil();
    }
}
