/*
 * Opens the partner entry link from whichever home fragment the listener was built for, and
 * reaches that fragment's partner view model by the type code.
 */
package partner;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.keyboard.home.KeyboardHomeFragment;
import app.wallpaper.home.WallpaperHomeFragment;
import entry.PartnerEntryViewModel;

/** Clicks by `type` on a partner icon, opening the partner entry's page: 1 the keyboard page's, 2 the wallpaper page's. */
public final class PartnerEntryClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PartnerEntryClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = (Fragment) target;
        // Type 1 means a KeyboardHomeFragment and any other type a WallpaperHomeFragment;
        // requireActivity throws if the fragment is not attached.
        PartnerEntryViewModel viewModel = type == 1
                ? ((KeyboardHomeFragment) fragment).getPartnerViewModel()
                : ((WallpaperHomeFragment) fragment).getPartnerViewModel();
        viewModel.openEntryLink(fragment.requireActivity());
    }
}
