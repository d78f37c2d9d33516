/*
 * Subclasses supply createBinding and may override the two empty hooks; binding is non-null only
 * between onCreateView and onDestroyView.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's binding dialogs: the binding is the dialog's content; once the view exists,
 * setupClickListeners and then onViewReady run.
 */
public abstract class BaseBindingDialogFragment<T extends ViewBinding> extends DialogFragment {
    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public void setupClickListeners() {
    }

    public void onViewReady() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is set before getRoot is called, so the hooks run from onViewCreated can read
        // it; if createBinding returns null, getRoot throws.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners();
        onViewReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the dialog holds no view references once its view is gone;
        // reading binding after this gives null.
        binding = null;
    }
}
