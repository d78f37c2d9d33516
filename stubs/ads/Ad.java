// Stand-in for the ad network SDK's loaded ad object (outside service).
package ads;

/** One ad of a placement: loaded until it is shown or released. */
public class Ad {
    public final String oid;
    private boolean loaded;

    public Ad(String oid) {
        this.oid = oid;
    }

    void markLoaded() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The stand-in loads at once, so an ad is never seen loading. */
    public boolean isLoading(Object request) {
        return false;
    }

    public void release() {
        loaded = false;
        AdRepository.remove(this);
    }
}
