package partner;

import android.view.View;

import app.wallpaper.home.WallpaperHomeFragment;

/** Clicks by `type`: 2 the wallpaper page's partner icon (opens the partner entry's page). */
public final class PartnerEntryClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PartnerEntryClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        WallpaperHomeFragment fragment = (WallpaperHomeFragment) target;
        fragment.getPartnerViewModel().openEntryLink(fragment.requireActivity());
    }
}
