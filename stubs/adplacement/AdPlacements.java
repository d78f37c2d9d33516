// Stand-in for the ad network's banner placements (outside service).
package adplacement;

import ads.AdBannerLoader;

public final class AdPlacements {
    /** Banner of the wallpaper-set dialog. */
    public static final AdBannerLoader wallpaperSetBanner = new AdBannerLoader("wallpaper_set_banner");

    private AdPlacements() {}
}
