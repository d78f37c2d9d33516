/*
 * Two LiveData streams filled by HomeDataLoader: loadState moves from LOADING to SUCCESS or ERROR,
 * and homeLiveData is set just before SUCCESS.
 */
package app.keyboard.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import pager.HomePage;
import state.LoadState;

/** The keyboard page's tabs from the content server and the state of their load (HomeDataLoader loads them). */
public final class HomeViewModel extends ViewModel {
    /** The keyboard home document of the content server. */
    public static final String PATH = "api/keyboard_home.json";

    /**
     * Null until the first load starts.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    public final MutableLiveData<List<HomePage>> homeLiveData = new MutableLiveData<>();
}
