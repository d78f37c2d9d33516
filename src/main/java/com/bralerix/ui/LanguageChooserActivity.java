/*
 * Builds one radio button per subtype element of the input method xml, labelled with the locale's
 * display name, and writes that locale to the settings as soon as its button is clicked.
 */
package com.bralerix.ui;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import settings.SettingsStore;

/**
 * The keyboard's language screen, opened from the settings menu: the subtypes of the keyboard's input
 * method, the one in use marked (the first until one is chosen); the chosen one is kept in the keyboard's settings.
 */
public final class LanguageChooserActivity extends TitledActivity {
    @Override
    public CharSequence getScreenTitle() {
        return getString(R.string.subtype_locale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup list = new RadioGroup(this);
        String current = SettingsStore.INSTANCE.getLanguage();
        // try-with-resources closes the parser when the walk ends or fails.
        try (XmlResourceParser parser = getResources().getXml(R.xml.method)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"subtype".equals(parser.getName())) {
                    continue;
                }
                // imeSubtypeLocale lives in the android namespace, so it is looked up under that
                // namespace.
                String locale = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "imeSubtypeLocale");
                RadioButton button = new RadioButton(this);
                // Underscores become hyphens because forLanguageTag takes BCP 47 tags: en_US
                // becomes en-US, shown as English (United States) on an English device.
                button.setText(Locale.forLanguageTag(locale.replace('_', '-')).getDisplayName());
                button.setOnClickListener(v -> SettingsStore.INSTANCE.setLanguage(locale));
                list.addView(button);
                // The group gives the button an id when it is added, so check can use that id
                // here. With no saved language, only the first button (child count 1) gets
                // checked.
                if (locale.equals(current) || current == null && list.getChildCount() == 1) {
                    list.check(button.getId());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A broken method xml stops the screen from opening instead of showing a partial list.
            throw new IllegalStateException(e);
        }
        getContent().addView(list);
    }
}
