/*
 * Drives each tab's view setup through fixed hooks. onCreateView inflates through getContentView
 * and binds the ButterKnife fields, then runs onGetBundleExtra, onInitActionBar and
 * onInitComponents in that order; onViewCreated calls onFragmentReady afterwards. onDestroyView
 * closes the tasks from getTasks and releases the bindings.
 */
package ro.brasator.box.gui.base.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import ro.brasator.box.gui.view.load.AppLoadViewUtil;
import ro.brasator.box.logic.task.wrapper.AppTasksWrapper;

/**
 * Base of the bottom menu tabs: inflates and binds the content view, then calls the setup steps
 * in order (arguments, action bar, components) and onFragmentReady once the view is in place.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void onGetBundleExtra(Bundle bundle);

    public abstract void onInitActionBar(View view);

    public abstract void onInitComponents(View view);

    public abstract void onFragmentReady();

    public abstract List<AsyncTask> getTasks();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView(inflater, container);
        // Binding must come before the init hooks, since those hooks use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // getArguments is null when the fragment was created without arguments.
        onGetBundleExtra(getArguments());
        onInitActionBar(view);
        onInitComponents(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentReady();
    }

    /**
     * The cast throws ClassCastException if the host is not an AppCompatActivity, and the method
     * returns null while the fragment is detached.
     */
    public AppCompatActivity getCompactActivity() {
        return (AppCompatActivity) getActivity();
    }

    public void onHideLoad() {
        AppLoadViewUtil.getInstance().hideBigLoad(getView());
    }

    public void onShowNoDataInfoIfIsNecessary(List items) {
        if (items == null || items.isEmpty()) {
            AppLoadViewUtil.getInstance().showLoadNoData(this);
        } else {
            AppLoadViewUtil.getInstance().hideLoadNoData(this);
        }
    }

    @Override
    public void onDestroyView() {
        List<AsyncTask> tasks = getTasks();
        if (tasks != null) {
            for (AsyncTask task : tasks) {
                AppTasksWrapper.getInstance().closeExecutedTask(task);
            }
        }
        // unbinder is null if onCreateView never ran for this instance.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
