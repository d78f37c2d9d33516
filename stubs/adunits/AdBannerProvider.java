// Stand-in for the ad network's banner placement of the theme download views (outside service).
package adunits;

import ads.AdBannerLoader;

public final class AdBannerProvider {
    public static final AdBannerLoader loader = new AdBannerLoader("detail_banner");

    private AdBannerProvider() {}
}
