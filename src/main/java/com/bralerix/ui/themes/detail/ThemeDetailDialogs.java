/*
 * Builds and drives a download/unlock dialog that shares the activity-scoped DownloadViewModel
 * with its page. The factory copies the caller's arguments and adds an unlock flag. createBinding
 * inflates the layout. setupClickListeners fetches the shared view model and wires both buttons.
 * onViewReady clears the previous outcome, sets the starting state, starts an ad load, and
 * observes state, progress, success and failure on the view lifecycle. setupClickListeners must
 * run before onViewReady, because onViewReady reads the view model field that setupClickListeners
 * sets.
 */
package com.bralerix.ui.themes.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ikeyboard.theme.green.zombie.skull.R;

import app.download.DownloadFailedToast;
import app.download.DownloadSuccessHandler;
import app.download.DownloadViewModel;
import databinding.ThemeDetailFragmentBinding;
import dialog.DownloadDialog;
import util.ActivityStarter;

/**
 * The download/unlock dialog of the theme and sticker detail pages. It follows the page's
 * DownloadViewModel: the unlock button (state 0), the download progress (state 1), the ad loading
 * (state 2), then success (apply) or failure (toast).
 */
public final class ThemeDetailDialogs extends DownloadDialog<ThemeDetailFragmentBinding> {
    /**
     * Argument key for the boolean that picks the starting state: newDialog writes it and
     * onViewReady reads it.
     */
    private static final String ARG_UNLOCK = "unlock";

    /**
     * The factory holds no fields, so this one shared instance serves every caller.
     */
    public static final DownloadDialogFactory Companion = new DownloadDialogFactory();

    public static final class DownloadDialogFactory {
        /** A dialog that opens on the download progress. */
        public ThemeDetailDialogs create(Bundle args) {
            return newDialog(args, false);
        }

        /** A dialog that opens on the unlock button. */
        public ThemeDetailDialogs newUnlockDialog(Bundle args) {
            return newDialog(args, true);
        }

        private ThemeDetailDialogs newDialog(Bundle args, boolean unlock) {
            // Copying keeps the caller's Bundle unchanged when the flag is added. A null argument
            // gives a bundle that holds only the flag.
            Bundle bundle = args == null ? new Bundle() : new Bundle(args);
            bundle.putBoolean(ARG_UNLOCK, unlock);
            ThemeDetailDialogs dialog = new ThemeDetailDialogs();
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    private DownloadViewModel viewModel;

    @Override
    public ThemeDetailFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.theme_detail_fragment, container, false);
        return new ThemeDetailFragmentBinding((LinearLayout) root, root.findViewById(R.id.flDownload),
                root.findViewById(R.id.flUnlock), root.findViewById(R.id.tvStatus),
                root.findViewById(R.id.tvAction), root.findViewById(R.id.pbProgress),
                root.findViewById(R.id.tvProgress), root.findViewById(R.id.tvUnlock),
                root.findViewById(R.id.pbLoading));
    }

    @Override
    public void setupClickListeners() {
        // Scoping to the activity gives the dialog the same DownloadViewModel as the page that
        // started the download. onViewReady depends on this field being set here first.
        viewModel = new ViewModelProvider(requireActivity()).get(DownloadViewModel.class);
        binding.tvUnlock.setOnClickListener(v -> viewModel.clickUnlock());
        binding.tvAction.setOnClickListener(v -> {
            // Apply shows the held ad first, if there is one, then reports the apply and closes.
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            if (viewModel.ad != null) {
                viewModel.ad.show(requireActivity());
            }
            viewModel.clickApply();
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onViewReady() {
        boolean unlock = requireArguments().getBoolean(ARG_UNLOCK);
        // A new dialog starts clean: the outcome of an earlier download is not shown again.
        viewModel.downloadSuccess.setValue(null);
        viewModel.downloadFailed.setValue(null);
        // Example: newUnlockDialog stores true, so the state starts at STATE_UNLOCK and showState
        // shows the unlock frame rather than the progress frame.
        viewModel.updateState(unlock ? DownloadViewModel.STATE_UNLOCK : DownloadViewModel.STATE_DOWNLOADING);
        if (viewModel.ad != null) {
            viewModel.ad.loadAd(requireActivity());
        }
        LifecycleOwner owner = getViewLifecycleOwner();
        // Observing on the view lifecycle owner stops the observers when the dialog's view is
        // destroyed, and keeps them from piling up if the view is recreated.
        viewModel.state.observe(owner, this::showState);
        viewModel.progress.observe(owner, progress -> {
            binding.pbProgress.setProgress(progress);
            binding.tvProgress.setText(progress + "%");
        });
        DownloadSuccessHandler successHandler = new DownloadSuccessHandler(this);
        viewModel.downloadSuccess.observe(owner, unit -> {
            // Null is the reset value written above, so it is skipped rather than handled as a
            // success.
            if (unit != null) {
                successHandler.invoke(unit);
            }
        });
        DownloadFailedToast failedToast = new DownloadFailedToast(this);
        viewModel.downloadFailed.observe(owner, failed -> {
            // As with success, null means reset. A real failure shows the toast and then closes
            // the dialog.
            if (failed != null) {
                failedToast.invoke(failed);
                dismissAllowingStateLoss();
            }
        });
    }

    private void showState(Integer state) {
        // A null state leaves the views as they are.
        if (state == null) {
            return;
        }
        boolean downloading = state == DownloadViewModel.STATE_DOWNLOADING;
        binding.tvStatus.setText(downloading ? R.string.download_theme_description : R.string.unlock_keyboard_theme_hint_text);
        // tvAction is hidden on every state change, whichever frame is then shown.
        ActivityStarter.hide(binding.tvAction);
        if (downloading) {
            ActivityStarter.hide(binding.flUnlock);
            ActivityStarter.show(binding.flDownload);
        } else {
            ActivityStarter.hide(binding.flDownload);
            ActivityStarter.show(binding.flUnlock);
            // Inside the unlock frame, STATE_AD_LOADING swaps the unlock button for the spinner.
            // Any other state that is not downloading shows the button and hides the spinner.
            boolean loading = state == DownloadViewModel.STATE_AD_LOADING;
            binding.tvUnlock.setVisibility(loading ? View.GONE : View.VISIBLE);
            binding.pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
