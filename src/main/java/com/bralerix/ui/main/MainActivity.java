/*
 * Sets up a four-page ViewPager2 whose pages a FragmentStateAdapter creates on demand. It hooks
 * every bottom entry and the extension button to one EntryClickListener and replaces back with the
 * exit dialog. switchTab is how pages change: it moves the pager and marks the matching entry, and
 * onCreate calls it once to start on the keyboard page.
 */
package com.bralerix.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ikeyboard.theme.green.zombie.skull_2.R;

import app.keyboard.entry.EntryClickListener;
import app.keyboard.home.KeyboardHomeFragment;
import app.promo.ExitAppDialogFragment;
import app.wallpaper.home.WallpaperHomeFragment;

/**
 * The main screen: the keyboard, wallpaper, "customize+" and "my download" pages, switched by the
 * bottom entries (EntryClickListener type 1). Back asks before leaving the app.
 */
public final class MainActivity extends AppCompatActivity {

    /** Bottom entry of each page, by page index. */
    private static final int[] ENTRIES = {R.id.keyboardIV, R.id.wallpaperIV, R.id.themeIV, R.id.myAppIV};

    public ViewPager2 pager;
    /** The bottom entries, found before a page is attached: the wallpaper page holds a wallpaperIV too. */
    private final View[] entries = new View[ENTRIES.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.mainPager);
        // Swiping is off, so pages change only through switchTab.
        pager.setUserInputEnabled(false);
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new KeyboardHomeFragment();
                    case 1:
                        return new WallpaperHomeFragment();
                    default:
                        // Positions 2 and 3 share MyThemesFragment: 2 gets the custom themes and 3
                        // the downloaded ones.
                        return MyThemesFragment.newInstance(position == 2);
                }
            }

            @Override
            public int getItemCount() {
                // The page count follows the entry table, so a new page needs a new entry id as
                // well.
                return ENTRIES.length;
            }
        });
        EntryClickListener listener = new EntryClickListener(this, 1);
        for (int i = 0; i < ENTRIES.length; i++) {
            entries[i] = findViewById(ENTRIES[i]);
            entries[i].setOnClickListener(listener);
        }
        // The extension button has no page of its own; it only shares the listener.
        findViewById(R.id.ivExtension).setOnClickListener(listener);
        // The callback is always enabled, so back never finishes this screen directly; leaving
        // goes through the dialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                new ExitAppDialogFragment().show(getSupportFragmentManager(), "exit_app");
            }
        });
        switchTab(0, false);
    }

    /** Shows page index (0 keyboard, 1 wallpaper, 2 customize+, 3 my download) and marks its entry. */
    public void switchTab(int index, boolean smooth) {
        // The loop selects only the entry at index and clears the other three, so an index outside
        // 0 to 3 leaves no entry marked.
        pager.setCurrentItem(index, smooth);
        for (int i = 0; i < ENTRIES.length; i++) {
            entries[i].setSelected(i == index);
        }
    }
}
