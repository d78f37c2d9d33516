// Stand-in for the ad network's banner placement of the full theme detail view (outside service).
package adunits;

import ads.AdBannerLoader;

public final class FullDetailAdProvider {
    public static final AdBannerLoader loader = new AdBannerLoader("full_detail_banner");

    private FullDetailAdProvider() {}
}
