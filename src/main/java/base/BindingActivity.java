/*
 * Subclasses implement inflateBinding and may override the hooks. The binding is private, read
 * through getBinding, and valid from onCreate on. showToast shows a short toast from a string
 * resource.
 */
package base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import analytics.Analytics;

/**
 * Base of the app's binding screens: onCreate inflates the binding, sets it as content view, then runs
 * initWindow, initViews and initObservers in that order. Each resume reports the page by getPageName.
 */
public abstract class BindingActivity<T extends ViewBinding> extends AppCompatActivity {
    private T binding;
    /** Set in onDestroy, for callbacks that arrive after the screen is gone. */
    public boolean destroyed;

    public abstract T inflateBinding();

    public void initWindow() {
    }

    public void initViews() {
    }

    public void initObservers() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public T getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run after setContentView, so views are already installed when initWindow and
        // initViews use them.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initWindow();
        initViews();
        initObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only the first, so each return to the screen counts. The
        // name defaults to the class's simple name unless getPageName is overridden.
        Analytics.logEvent(this, "page", getPageName());
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so code that runs during the destroy already sees it.
        destroyed = true;
        super.onDestroy();
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
