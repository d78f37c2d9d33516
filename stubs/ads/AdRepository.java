// Stand-in for the ad network SDK's cache of loaded ads (outside service).
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdRepository {
    private static final Map<String, Ad> ADS = new ConcurrentHashMap<>();

    private AdRepository() {}

    /** The loaded ad of a placement, or null. */
    public static Ad getAd(String oid) {
        return oid == null ? null : ADS.get(oid);
    }

    static void put(Ad ad) {
        ADS.put(ad.oid, ad);
    }

    static void remove(Ad ad) {
        ADS.remove(ad.oid, ad);
    }
}
