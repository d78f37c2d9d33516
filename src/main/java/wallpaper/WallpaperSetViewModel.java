/*
 * Runs the static-wallpaper apply off the main thread: setWallpaper refuses re-entry while
 * applying is true, queues download and WallpaperManager work on one background worker, and posts
 * the outcome back to the main looper, where the LiveData values are set. The wallpaper field must
 * be set before setWallpaper, or the call does nothing.
 */
package wallpaper;

import android.app.Application;
import android.app.WallpaperManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperResContent;
import com.bralerix.data.net.ApiClient;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.Analytics;
import analytics.EventParams;
import event.Event;
import kotlin.Unit;

/**
 * Sets the dialog's wallpaper: a static one is downloaded from the content server and handed to the
 * WallpaperManager for the chosen screens; a live one asks the dialog, by its kind's event, to open the
 * system's live-wallpaper picker.
 */
public final class WallpaperSetViewModel extends AndroidViewModel {
    /**
     * One daemon worker shared by every instance runs jobs in order, and as a daemon it never
     * keeps the JVM from exiting.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "wallpaper-set");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Posts results back to the main thread, where setValue is required.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public Wallpaper wallpaper;
    public final MutableLiveData<Boolean> applying = new MutableLiveData<>(false);
    /** The WallpaperManager flags of a wallpaper that was set. */
    public final MutableLiveData<Event<Integer>> appliedEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Unit>> parallaxEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Unit>> gravityEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Unit>> videoEvent = new MutableLiveData<>();

    public WallpaperSetViewModel(Application application) {
        super(application);
    }

    /** which: WallpaperManager.FLAG_SYSTEM (1), FLAG_LOCK (2), or null for both screens. */
    public void setWallpaper(Integer which) {
        WallpaperResContent content = wallpaper == null ? null : wallpaper.getContent();
        // A call while a download is still running is dropped, so one model never runs two jobs at
        // once.
        if (content == null || Boolean.TRUE.equals(applying.getValue())) {
            return;
        }
        if (content.isLive()) {
            // gravity and video have their own events; every other live type falls back to
            // parallax.
            MutableLiveData<Event<Unit>> event = "gravity".equals(content.getType()) ? gravityEvent
                    : "video".equals(content.getType()) ? videoEvent : parallaxEvent;
            event.setValue(new Event<>(Unit.INSTANCE));
            return;
        }
        // null means both screens: FLAG_SYSTEM | FLAG_LOCK is 1 | 2 = 3.
        int flags = which != null ? which : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        Application app = getApplication();
        // The cache file is named by the wallpaper key, so a wallpaper always downloads to the
        // same path under the cache's wallpapers folder.
        File target = new File(app.getCacheDir(), "wallpapers/" + wallpaper.getKey());
        String url = content.getImageUrl();
        // What the worker needs is read here on the main thread, so a later change to the
        // wallpaper field can't affect a running job.
        WallpaperManager manager = WallpaperManager.getInstance(app);
        applying.setValue(true);
        WORKER.execute(() -> {
            boolean done;
            try (InputStream in = new FileInputStream(ApiClient.download(url, target, null))) {
                // The flags overload exists from API 24 (N); before it the plain call takes no
                // flags, so which has no effect there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.setStream(in, null, true, flags);
                } else {
                    manager.setStream(in);
                }
                done = true;
            } catch (IOException e) {
                done = false;
            }
            // Copied to an effectively final local so the posted lambda can capture it.
            boolean set = done;
            main.post(() -> {
                // applying clears on both outcomes, so a failure leaves the model ready to try
                // again.
                applying.setValue(false);
                if (set) {
                    appliedEvent.setValue(new Event<>(flags));
                } else {
                    Toast.makeText(app, R.string.download_failed, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /** Logs a step of the dialog with the wallpaper, the caller's source and the chosen target. */
    public void reportEvent(Bundle args, String action, String target) {
        EventParams params = new EventParams();
        // Each parameter is added only when present, so a missing wallpaper, args, source or
        // target leaves its key out.
        if (wallpaper != null) params.put("key", wallpaper.getKey());
        String source = args == null ? null : args.getString("source");
        if (source != null) params.put("source", source);
        if (target != null) params.put("target", target);
        Analytics.logEvent(getApplication(), "wallpaper_set", action, params);
    }
}
