/*
 * Exposes the try-out page's state as LiveData: the list rows, which LoadTryoutsBlock writes, and
 * the lookup flag, which feeds two derived views. loadTryout loads nothing; it only reports an
 * analytics event built from the intent extras.
 */
package tryoutlist;

import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bralerix.data.model.Multiple;
import com.bralerix.plugin.manager.App;

import java.util.List;

import analytics.ContextHelper;
import analytics.EventLogger;
import analytics.EventParams;

/** State of the try-out page: its list rows and the outcome of the theme lookup. */
public final class TryoutViewModel extends ViewModel {
    public final MutableLiveData<List<Multiple>> tryoutItems = new MutableLiveData<>();
    /**
     * A read-only alias of tryoutItems, which LoadTryoutsBlock writes directly.
     */
    public final LiveData<List<Multiple>> itemsData = tryoutItems;
    /** Whether the theme to try out was found (and applied). */
    public final MutableLiveData<Boolean> themeFound = new MutableLiveData<>();
    /** True once the lookup is done, found or not: the preview may show. */
    public final LiveData<Boolean> showPreviewFlag = Transformations.map(themeFound, found -> Boolean.TRUE);
    /**
     * The same object as themeFound, exposed read-only.
     */
    public final LiveData<Boolean> installedData = themeFound;

    /** Logs the page event of a theme try-out with the intent's theme and source. */
    public void loadTryout(Intent intent, String action) {
        EventParams params = ContextHelper.getEventParams(App.getContext());
        String packageName = intent.getStringExtra("key_package_name");
        // name and key both carry the package name; a missing extra puts null.
        params.put("name", packageName);
        params.put("key", packageName);
        params.put("source", intent.getStringExtra("key_source"));
        params.put("track_spec", intent.getStringExtra("track_spec"));
        EventLogger.logEvent("theme_apply_page", action, params);
    }
}
