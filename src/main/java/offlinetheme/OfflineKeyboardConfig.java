/*
 * Reads a theme pack from its folder. load parses theme.properties into a Properties object and
 * builds the config. After that, getColor answers from those properties, and getDrawable decodes a
 * drawable's png on every call.
 */
package offlinetheme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import theme.KeyboardConfig;

/**
 * A downloaded theme pack: the folder <files>/themes/<package>/ with theme.properties (name=..., colours
 * as name=#AARRGGBB) and one <name>.png per drawable.
 */
public class OfflineKeyboardConfig extends KeyboardConfig {
    public final File folder;
    private final Properties properties;

    public OfflineKeyboardConfig(File folder, Properties properties) {
        // The folder name is the pack id, and the name property falls back to it: a folder
        // com.x.theme with no name line is also named com.x.theme.
        super(folder.getName(), properties.getProperty("name", folder.getName()), null, null);
        this.folder = folder;
        this.properties = properties;
    }

    /** The pack in this folder, or null when the folder holds no theme.properties. */
    public static OfflineKeyboardConfig load(File folder) {
        File file = new File(folder, "theme.properties");
        if (!file.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return new OfflineKeyboardConfig(folder, properties);
    }

    @Override
    public Drawable getDrawable(String name) {
        File file = new File(folder, name + ".png");
        return file.isFile() ? Drawable.createFromPath(file.getPath()) : null;
    }

    @Override
    public int getColor(String name, int defValue) {
        String value = properties.getProperty(name);
        try {
            // parseColor accepts #RRGGBB or #AARRGGBB, so #80FF0000 is half-transparent red; a
            // missing key or a malformed value gives defValue.
            return value == null ? defValue : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defValue;
        }
    }
}
