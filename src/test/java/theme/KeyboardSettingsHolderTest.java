/*
 * Tests the theme registry, one shared instance, across its sources: the app's own theme,
 * installed theme packages, packs written under the files directory, and custom themes.
 * findApkTheme sees only packages, findDownloadedTheme only packs, and findInstalledTheme both
 * packs and custom themes. Applying a theme notifies listeners once and makes it current. After
 * the pack's file is gone, the current theme is still reported by package and name.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apptheme.AppThemeInfo;
import externaltheme.ExternalThemeInfo;
import offlinetheme.OfflineKeyboardConfig;
import themeitem.CustomTheme;
import themeitem.ThemeItem;

/** The theme registry's sources, their order, and the current theme kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final KeyboardSettingsHolder registry = KeyboardSettingsHolder.Holder.INSTANCE;

    /**
     * Runs before every test because the registry instance outlives tests, so themes looked up in
     * one test are not handed to the next.
     */
    @Before
    public void forgetCachedThemes() {
        registry.notifyThemesChanged();
    }

    /** A downloaded pack as the theme download leaves it under the app's files. */
    public static File writePack(Application app, String pkg, String name) throws IOException {
        // Lays down themes/<pkg>/theme.properties with a name and one key colour. It returns the
        // folder so a test can later delete the file; mkdirs leaves an existing folder as is.
        File folder = new File(app.getFilesDir(), "themes/" + pkg);
        folder.mkdirs();
        Files.write(new File(folder, "theme.properties").toPath(),
                ("name=" + name + "\nkeyboard_key_color=#FF112233\n").getBytes());
        return folder;
    }

    @Test
    public void findsEachSourceInOrder() throws IOException {
        // The app's own package maps to its built-in theme type. A package installed through the
        // package manager shadow maps to an external theme named by its label.
        assertTrue(registry.findApkTheme(app.getPackageName()) instanceof AppThemeInfo);

        PackageInfo info = new PackageInfo();
        info.packageName = "theme.apk.one";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "theme.apk.one";
        info.applicationInfo.nonLocalizedLabel = "Apk One";
        shadowOf(app.getPackageManager()).installPackage(info);
        KeyboardConfig apk = registry.findApkTheme("theme.apk.one");
        assertTrue(apk instanceof ExternalThemeInfo);
        assertEquals("Apk One", apk.themeName);

        writePack(app, "theme.pack.one", "Pack One");
        // A pack on disk is invisible to the apk lookup. The downloaded lookup parses the
        // properties, so "#FF112233" comes back as the int 0xFF112233, with 0 as the default for a
        // missing key.
        assertNull(registry.findApkTheme("theme.pack.one"));
        OfflineKeyboardConfig pack = registry.findDownloadedTheme("theme.pack.one");
        assertEquals("Pack One", pack.themeName);
        assertEquals(0xFF112233, pack.getColor("keyboard_key_color", 0));
        assertSame(pack, registry.findInstalledTheme("theme.pack.one"));

        // The custom theme with id 7 is reachable as "custom_7" through findInstalledTheme only,
        // and it is the same object configThemePreviewTheme returned.
        ThemeItem custom = registry.configThemePreviewTheme(new CustomTheme(7, "Mine"));
        assertNull(registry.findDownloadedTheme("custom_7"));
        assertSame(custom, registry.findInstalledTheme("custom_7"));

        assertNull(registry.findFallbackTheme("no.such.theme"));
        assertNull(registry.findTheme("no.such.theme"));
    }

    @Test
    public void appliedThemeStaysCurrentAndFallsBackToItsNameWhenGone() throws IOException {
        File folder = writePack(app, "theme.pack.two", "Pack Two");
        AtomicInteger redraws = new AtomicInteger();
        Runnable listener = redraws::incrementAndGet;
        // The listener is removed right after applyTheme, so the count of 1 covers that call
        // alone.
        registry.notifier.addListener(listener);
        registry.applyTheme(registry.findDownloadedTheme("theme.pack.two"));
        registry.notifier.removeListener(listener);
        assertEquals(1, redraws.get());
        assertTrue(registry.isKeyboardActive("theme.pack.two"));
        assertEquals(0xFF112233, registry.getColor("keyboard_key_color", 0));

        // Deleting the properties file and notifying leaves the pack unreadable, yet the current
        // theme keeps the applied package and name; it is simply no longer a downloaded-pack
        // config.
        new File(folder, "theme.properties").delete();
        registry.notifyThemesChanged();
        KeyboardConfig current = registry.getCurrentTheme(app);
        assertFalse(current instanceof OfflineKeyboardConfig);
        assertEquals("theme.pack.two", current.packageName);
        assertEquals("Pack Two", current.themeName);
    }

    @Test
    public void withNothingAppliedTheAppsOwnThemeIsCurrent() {
        assertTrue(registry.getCurrentTheme(app) instanceof AppThemeInfo);
        assertEquals(0x4376FF03, registry.getColor("keyboard_key_color", 0));
        assertNotNull(registry.getDrawable("keyboard_background"));
        assertNull(registry.getDrawable("no_such_drawable"));
    }
}
