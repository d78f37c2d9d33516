/*
 * Fetches the wallpaper home document and exposes it as two LiveData streams. fetchWallpapers
 * marks LOADING, and the request's callback sets pages before SUCCESS, or sets only ERROR on
 * failure.
 */
package app.wallpaper.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.net.ApiClient;

import java.util.List;

import pager.HomePage;
import state.LoadState;

/** The wallpaper page's tabs from the content server and the state of their load. */
public final class WallpaperHomeViewModel extends ViewModel {
    /** The wallpaper home document of the content server. */
    public static final String PATH = "api/wallpaper_home.json";

    /**
     * Null until fetchWallpapers first runs, and set on the main thread because every write uses
     * setValue.
     */
    public final MutableLiveData<LoadState> status = new MutableLiveData<>();
    public final MutableLiveData<List<HomePage>> pages = new MutableLiveData<>();

    /** LOADING, then the tabs and SUCCESS, or ERROR when the server fails. */
    public void fetchWallpapers() {
        status.setValue(LoadState.LOADING);
        ApiClient.getJson(PATH, (json, error) -> {
            if (error != null) {
                // On error pages keeps whatever tabs it held, and calling fetchWallpapers again
                // starts a new request.
                status.setValue(LoadState.ERROR);
                return;
            }
            pages.setValue(HomePage.listFromJson(json));
            status.setValue(LoadState.SUCCESS);
        });
    }
}
