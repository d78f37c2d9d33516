/*
 * Subclasses supply createBinding and override only the empty hooks they need, and the base calls
 * them in lifecycle order. Visibility comes from two signals, resume state and hidden state. A
 * page counts as shown only while it is both resumed and not hidden.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's binding pages. The binding exists from onCreateView to onDestroyView; onViewCreated
 * runs initViews, initObservers and startAnimations in that order. onVisibleChanged tells when the page
 * is shown or hidden (resume/pause, hidden changes).
 */
public abstract class BaseBindingFragment<T extends ViewBinding> extends Fragment {
    /**
     * Null before onCreateView and after onDestroyView, so hooks must not touch it outside that
     * window.
     */
    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void initObservers() {
    }

    public void onVisibleChanged(boolean visible) {
    }

    public void startAnimations() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initObservers();
        startAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its host. The hidden check keeps a hidden page from
        // being reported visible.
        if (!isHidden()) onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) onVisibleChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show or hide while paused is not reported here; onResume reports it later. Example:
        // hidden, then shown while paused, gives no call until onResume, which then reports true.
        if (isResumed()) onVisibleChanged(!hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected while the fragment object lives on,
        // for example on the back stack.
        binding = null;
    }
}
