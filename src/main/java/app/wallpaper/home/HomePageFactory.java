/*
 * Stateless singleton that the home pager adapter uses to turn each HomePage into a
 * WallpaperPageFragment, the wallpaper counterpart of HomePageProvider.
 */
package app.wallpaper.home;

import androidx.fragment.app.Fragment;

import pager.HomePage;
import pager.HomePagerAdapter;

/** The wallpaper page's page factory: each tab is a WallpaperPageFragment. */
public final class HomePageFactory implements HomePagerAdapter.PageFactory {
    public static final HomePageFactory INSTANCE = new HomePageFactory();

    private HomePageFactory() {
    }

    @Override
    public Fragment createPage(HomePage page) {
        return WallpaperPageFragment.newInstance(page);
    }
}
