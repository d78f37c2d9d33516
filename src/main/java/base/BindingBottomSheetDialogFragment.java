/*
 * Gives bottom sheets the same binding lifecycle as the page base. Subclasses create the binding,
 * the base installs its root as the sheet's content, and initViews then initObservers run once the
 * view exists. There are no visibility or animation hooks here.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Base of the app's binding bottom sheets: binding as content, then initViews and initObservers. */
public abstract class BindingBottomSheetDialogFragment<T extends ViewBinding> extends BottomSheetDialogFragment {
    /**
     * Valid only between onCreateView and onDestroyView; null outside that window.
     */
    public T binding;

    public abstract T createBinding(LayoutInflater inflater, ViewGroup container);

    public void initViews() {
    }

    public void initObservers() {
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the sheet's view tree is not held past the view's lifetime.
        binding = null;
    }
}
