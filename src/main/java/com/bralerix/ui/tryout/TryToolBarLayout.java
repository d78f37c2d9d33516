/*
 * A horizontal toolbar with a back button, a title and a logo, filled from a keyboard theme that
 * is either the current one or looked up by package name. showThemePackage tries, in order, this
 * app's own package, then app, external, installed and fallback themes, and defers to
 * applyCurrentTheme when the name is empty. Every title and logo change goes through setTitle and
 * setIconDrawable, so a null title shows empty text and a missing drawable hides the logo. Back
 * clicks run navigationListener when one is set.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import theme.KeyboardConfig;
import theme.KeyboardSettingsHolder;

import util.ActivityStarter;

import com.kika.modulesystem.R;

import apptheme.AppThemeInfo;

import externaltheme.ExternalThemeInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class TryToolBarLayout extends LinearLayout {
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    public AppCompatImageView themeLogo;
    /**
     * Callback for back-button clicks. The click lambda reads this field at click time, so it can
     * be set or replaced after construction; while it is null, clicks do nothing.
     */
    public Function0<Unit> navigationListener;

    /**
     * With no current theme the title and logo keep their earlier values. Otherwise the logo is
     * chosen in this order: the app icon for the bundled theme, then the "keyboard_preview" image,
     * then the theme icon, and it is hidden if all three are null.
     */
    public final void applyCurrentTheme() {
        KeyboardConfig current = KeyboardSettingsHolder.Holder.INSTANCE.getCurrentTheme(getContext());
        if (current == null) {
            return;
        }

        String themePackageName = current.packageName;
        String themeName = current.themeName;
        Drawable logoDrawable = null;
        // The theme bundled with this app uses the app's own name and icon
        if (current instanceof AppThemeInfo && getContext().getPackageName().equals(themePackageName)) {
            logoDrawable = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.green.zombie.skull.R.drawable.ic_icon);
            themeName = getContext().getString(R.string.app_name);
        }
        this.setTitle(themeName);
        if (logoDrawable == null) logoDrawable = current.getPreviewImage("keyboard_preview");
        if (logoDrawable == null) logoDrawable = current.getIcon();
        this.setIconDrawable(logoDrawable);
    }

    /**
     * An empty name shows the current theme. This app's own package name skips every lookup and
     * shows the app name and icon. If no lookup finds the theme, nothing is changed.
     */
    public final void showThemePackage(String themePackageName) {
        String themeName;
        Object drawable;
        if (themePackageName.length() == 0) {
            this.applyCurrentTheme();
        } else if (this.getContext().getPackageName().equals(themePackageName)) {
            themeName = this.getContext().getString(R.string.app_name);
            this.setTitle(themeName);
            this.themeLogo.setImageResource(com.ikeyboard.theme.green.zombie.skull.R.drawable.ic_icon);
            ActivityStarter.show(this.themeLogo);
        } else {
            // The first lookup that returns non-null wins. App and external themes show their
            // "keyboard_preview" image, while installed and fallback themes show their icon
            // instead.
            Object themeInfo = KeyboardSettingsHolder.Holder.INSTANCE.findAppTheme(themePackageName);
            if (themeInfo != null) {
                this.setTitle(((AppThemeInfo) themeInfo).themeName);
                drawable = ((AppThemeInfo) themeInfo).getPreviewImage("keyboard_preview");
                this.setIconDrawable((Drawable) drawable);
            } else {
                themeInfo = KeyboardSettingsHolder.Holder.INSTANCE.findExternalTheme(themePackageName);
                if (themeInfo == null) {
                    themeInfo = KeyboardSettingsHolder.Holder.INSTANCE.findInstalledTheme(themePackageName);
                    if (themeInfo != null) {
                        this.setTitle(((KeyboardConfig) themeInfo).themeName);
                        drawable = ((KeyboardConfig) themeInfo).getIcon();
                        this.setIconDrawable((Drawable) drawable);
                    } else {
                        themeInfo = KeyboardSettingsHolder.Holder.INSTANCE.findFallbackTheme(themePackageName);
                        if (themeInfo != null) {
                            this.setTitle(((KeyboardConfig) themeInfo).themeName);
                            drawable = ((KeyboardConfig) themeInfo).getIcon();
                            this.setIconDrawable((Drawable) drawable);
                        }
                    }
                } else {
                    this.setTitle(((ExternalThemeInfo) themeInfo).themeName);
                    drawable = ((ExternalThemeInfo) themeInfo).getPreviewImage("keyboard_preview");
                    this.setIconDrawable((Drawable) drawable);
                }
            }
        }
    }

    /**
     * A null title becomes empty text, so getThemeName then returns "".
     */
    private final void setTitle(CharSequence title) {
        AppCompatTextView appCompatTextView = this.titleView;
        CharSequence text = title != null ? title : "";
        appCompatTextView.setText(text);
    }

    /**
     * With a null drawable the old image is not cleared but the logo is hidden, so a later show
     * call would reveal the stale image.
     */
    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            themeLogo.setImageDrawable(drawable);
            ActivityStarter.show(this.themeLogo);
        } else ActivityStarter.hide(this.themeLogo);
    }

    public final Function0<Unit> getNavigationListener() {
        return this.navigationListener;
    }

    public final void setNavigationListener(Function0<Unit> callback) {
        this.navigationListener = callback;
    }

    /**
     * Returns the title text currently shown, which is the last value passed through setTitle.
     */
    public final String getThemeName() {
        return this.titleView.getText().toString();
    }

    /**
     * The layout is inflated with attachToRoot set to true, so its children become children of
     * this LinearLayout and can be found by id just below.
     */
    public TryToolBarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(com.ikeyboard.theme.green.zombie.skull.R.layout.tryout_toolbar_layout, this, true);
        View view = this.findViewById(com.ikeyboard.theme.green.zombie.skull.R.id.ivBack);
        this.backButton = (AppCompatImageView) view;
        view = this.findViewById(com.ikeyboard.theme.green.zombie.skull.R.id.ivThemeLogo);
        this.themeLogo = (AppCompatImageView) view;
        view = this.findViewById(com.ikeyboard.theme.green.zombie.skull.R.id.tvTitle);
        this.titleView = (AppCompatTextView) view;
        this.backButton.setOnClickListener(v -> {
            if (this.navigationListener != null) {
                this.navigationListener.invoke();
            }
        });
        this.getResources().getDimensionPixelSize(com.ikeyboard.theme.green.zombie.skull.R.dimen.tryout_toolbar_logo_size);
    }
}
