/*
 * Resolves a theme for a package name by trying sources in a fixed order, and caches what it
 * reads. findTheme tries this app's own theme, then another installed package, then a downloaded
 * pack, then a custom theme, and last a fallback built from the saved name. The current theme sits
 * in currentConfig; setCurrent also writes it to the "keyboard_theme" preferences, and applyTheme
 * then runs the notifier's listeners. Pack and custom-theme lists load lazily, and
 * onPackThemeDownloaded or notifyThemesChanged drop them so the next lookup rereads the disk.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bralerix.plugin.manager.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apptheme.AppThemeInfo;
import externaltheme.ExternalThemeInfo;
import offlinetheme.OfflineKeyboardConfig;
import themeitem.CustomTheme;
import themeitem.ThemeItem;

/**
 * The keyboard theme registry: finds themes by package (this app's own theme, installed theme packages,
 * downloaded packs under <files>/themes, custom themes) and keeps the current one (its package and name in
 * preferences). The keyboard draws the current theme and listens to notifier for changes.
 */
public final class KeyboardSettingsHolder {
    /**
     * The shared instance is created when Holder is first loaded.
     */
    public static final class Holder {
        public static final KeyboardSettingsHolder INSTANCE = new KeyboardSettingsHolder();
    }

    /** Tells the keyboard views to draw the current theme again. */
    public static final class Notifier {
        /**
         * A copy-on-write list lets listeners be added or removed while requestApplyTheme is
         * iterating over them.
         */
        private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Runnable listener) {
            listeners.add(listener);
        }

        public void removeListener(Runnable listener) {
            listeners.remove(listener);
        }

        public void requestApplyTheme() {
            for (Runnable listener : listeners) {
                // Listeners run on the caller's thread, in the order they were added.
                listener.run();
            }
        }
    }

    /**
     * Preference keys for the current theme's package and name, and a running count of applies.
     */
    private static final String KEY_PACKAGE = "current_package";
    private static final String KEY_NAME = "current_name";
    private static final String KEY_APPLY_COUNT = "apply_count";

    /** The current theme once read; getCurrentTheme(Context) fills it. */
    public KeyboardConfig currentConfig;
    public final Notifier notifier = new Notifier();
    /**
     * Lazy caches in which null means the next use reads from disk.
     */
    private List<ThemeItem> customThemes;
    private ArrayList<OfflineKeyboardConfig> offlineThemes;

    private static Context context() {
        return App.getContext();
    }

    private static SharedPreferences preferences() {
        return context().getSharedPreferences("keyboard_theme", Context.MODE_PRIVATE);
    }

    /** This app's own theme, for this app's package only. */
    public AppThemeInfo findAppTheme(String packageName) {
        // Builds a new AppThemeInfo on each call; it is not cached here.
        return context().getPackageName().equals(packageName) ? new AppThemeInfo(context()) : null;
    }

    /** Another installed package, as a theme package. */
    public ExternalThemeInfo findExternalTheme(String packageName) {
        // Null, empty and this app's own package are refused, so the app itself is never treated
        // as another theme package.
        if (packageName == null || packageName.isEmpty() || packageName.equals(context().getPackageName())) {
            return null;
        }
        PackageManager pm = context().getPackageManager();
        try {
            // Any installed package is accepted; a name that is not installed gives null.
            return new ExternalThemeInfo(pm, pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A theme that is an installed package: this app's own, or another theme package. */
    public KeyboardConfig findApkTheme(String packageName) {
        KeyboardConfig theme = findAppTheme(packageName);
        return theme != null ? theme : findExternalTheme(packageName);
    }

    /** The downloaded packs, read from <files>/themes once and again after each download. */
    public synchronized ArrayList<OfflineKeyboardConfig> getOfflineThemes() {
        if (offlineThemes == null) {
            ArrayList<OfflineKeyboardConfig> list = new ArrayList<>();
            // listFiles gives null when the directory does not exist yet, which leads to an empty
            // list.
            File[] folders = new File(context().getFilesDir(), "themes").listFiles();
            if (folders != null) {
                for (File folder : folders) {
                    // Folders that do not load as a theme are skipped.
                    OfflineKeyboardConfig theme = OfflineKeyboardConfig.load(folder);
                    if (theme != null) {
                        list.add(theme);
                    }
                }
            }
            offlineThemes = list;
        }
        // Every caller gets the same cached list, which is why getDownloadedThemes copies it.
        return offlineThemes;
    }

    public OfflineKeyboardConfig findDownloadedTheme(String packageName) {
        for (OfflineKeyboardConfig theme : getOfflineThemes()) {
            // The first pack with this package name wins.
            if (theme.packageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }

    public ThemeItem findCustomTheme(String packageName) {
        for (ThemeItem theme : savedCustomThemes()) {
            if (theme.packageName.equals(packageName)) {
                return theme;
            }
        }
        return null;
    }

    /** The downloaded packs, as a list of their own. */
    public List<KeyboardConfig> getDownloadedThemes() {
        // A copy, so callers can change it without touching the cache.
        return new ArrayList<>(getOfflineThemes());
    }

    /** The saved custom themes. */
    public List<KeyboardConfig> getCustomThemes() {
        return new ArrayList<>(savedCustomThemes());
    }

    private static File customThemesFile() {
        return new File(context().getFilesDir(), "custom_themes");
    }

    /** The saved custom themes, read from <files>/custom_themes once and again after notifyThemesChanged. */
    private synchronized List<ThemeItem> savedCustomThemes() {
        if (customThemes == null) {
            // Set before reading, so a failed read still caches an empty list; the file is not
            // read again until notifyThemesChanged.
            customThemes = new CopyOnWriteArrayList<>();
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(customThemesFile()))) {
                // The file holds one serialized list of CustomTheme objects, as written by
                // configThemePreviewTheme.
                for (Object theme : (List<?>) in.readObject()) {
                    customThemes.add(new ThemeItem(context(), (CustomTheme) theme));
                }
            } catch (IOException | ClassNotFoundException e) {
                // Nothing saved yet.
            }
        }
        return customThemes;
    }

    /** A theme installed into this app: a downloaded pack, else a custom theme. */
    public KeyboardConfig findInstalledTheme(String packageName) {
        // A downloaded pack takes precedence over a custom theme with the same package name.
        KeyboardConfig theme = findDownloadedTheme(packageName);
        return theme != null ? theme : findCustomTheme(packageName);
    }

    /**
     * The theme kept in preferences as current, when no source holds it any more: its name over this app's
     * keyboard art.
     */
    public KeyboardConfig findFallbackTheme(String packageName) {
        SharedPreferences prefs = preferences();
        // Only the package saved as current gets a fallback; any other unresolved package gives
        // null.
        if (packageName == null || !packageName.equals(prefs.getString(KEY_PACKAGE, null))) {
            return null;
        }
        Context context = context();
        // Uses the saved name, or the package itself when no name was stored, over this app's own
        // resources.
        return new KeyboardConfig(packageName, prefs.getString(KEY_NAME, packageName), context.getResources(),
                context.getPackageName());
    }

    /** A theme by package from any source, or null. */
    public KeyboardConfig findTheme(String packageName) {
        // Installed packages are checked first, so they shadow a pack or custom theme that has the
        // same package name.
        KeyboardConfig theme = findApkTheme(packageName);
        if (theme == null) {
            theme = findInstalledTheme(packageName);
        }
        return theme != null ? theme : findFallbackTheme(packageName);
    }

    /** The current theme: the one applied last, or this app's own theme. */
    public synchronized KeyboardConfig getCurrentTheme(Context context) {
        // Resolved once, then served from the cache until setCurrent replaces it or
        // notifyThemesChanged clears it.
        if (currentConfig == null) {
            String packageName = preferences().getString(KEY_PACKAGE, null);
            KeyboardConfig theme = packageName == null ? null : findTheme(packageName);
            // A saved package always gets at least the fallback from findTheme, so this app's own
            // theme is used only when nothing has been saved yet.
            currentConfig = theme != null ? theme : new AppThemeInfo(context().getApplicationContext());
        }
        return currentConfig;
    }

    public boolean isKeyboardActive(String packageName) {
        // Compares with the current theme's package, resolving that theme first if needed.
        return getCurrentTheme(context()).packageName.equals(packageName);
    }

    private synchronized void setCurrent(KeyboardConfig theme) {
        currentConfig = theme;
        SharedPreferences prefs = preferences();
        // The count is read and incremented inside this synchronized method, e.g. 3 becomes 4;
        // apply writes to disk asynchronously.
        prefs.edit().putString(KEY_PACKAGE, theme.packageName).putString(KEY_NAME, theme.themeName)
                .putInt(KEY_APPLY_COUNT, prefs.getInt(KEY_APPLY_COUNT, 0) + 1).apply();
    }

    /** Makes the theme current and has the keyboard draw it. */
    public void applyTheme(KeyboardConfig theme) {
        setCurrent(theme);
        // The notify comes after the cache is set, so listeners calling getCurrentTheme see the
        // new theme.
        notifier.requestApplyTheme();
    }

    /** How many times a theme was applied. */
    public int getApplyCount() {
        return preferences().getInt(KEY_APPLY_COUNT, 0);
    }

    /** A pack was downloaded: the packs are read again on the next lookup. */
    public synchronized void onPackThemeDownloaded() {
        // Only the pack list is dropped; a currentConfig that points at a pack stays as it was.
        offlineThemes = null;
    }

    /** Registers the custom theme (once, kept in <files>/custom_themes) and makes it current; the caller then notifies. */
    public ThemeItem configThemePreviewTheme(CustomTheme customTheme) {
        ThemeItem theme = null;
        List<ThemeItem> themes = savedCustomThemes();
        ArrayList<CustomTheme> saved = new ArrayList<>();
        for (ThemeItem item : themes) {
            // Custom themes are matched by timeStamp. A theme already registered is reused and is
            // neither added nor written again.
            if (item.customTheme.timeStamp == customTheme.timeStamp) {
                theme = item;
            }
            // Collects every saved CustomTheme so the file can be rewritten with the full list.
            saved.add(item.customTheme);
        }
        if (theme == null) {
            theme = new ThemeItem(context(), customTheme);
            themes.add(theme);
            saved.add(customTheme);
            // The whole list is rewritten. A write error is only logged, so the new theme exists
            // only in memory until the cache is reloaded.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(customThemesFile()))) {
                out.writeObject(saved);
            } catch (IOException e) {
                Log.w("KeyboardSettingsHolder", "custom theme not kept", e);
            }
        }
        // Made current even when the theme was already registered.
        setCurrent(theme);
        return theme;
    }

    /** The theme lists changed: the current theme, the packs and the custom themes are read again. */
    public synchronized void notifyThemesChanged() {
        // Clearing currentConfig as well means the next getCurrentTheme resolves the saved package
        // against the freshly read lists.
        offlineThemes = null;
        customThemes = null;
        currentConfig = null;
    }

    /** A colour of the current theme. */
    public int getColor(String name, int defValue) {
        // Delegates to the current theme, resolving it on first use; with nothing saved, this
        // reads this app's own colour.
        return getCurrentTheme(context()).getColor(name, defValue);
    }

    /** A drawable of the current theme, or null. */
    public Drawable getDrawable(String name) {
        return getCurrentTheme(context()).getDrawable(name);
    }
}
