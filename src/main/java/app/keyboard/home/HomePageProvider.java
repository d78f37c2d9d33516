/*
 * Stateless singleton that the home pager adapter calls to turn each HomePage into a
 * ThemePageFragment built from that page's kind and json.
 */
package app.keyboard.home;

import androidx.fragment.app.Fragment;

import pager.HomePage;
import pager.HomePagerAdapter;

/** The keyboard page's page factory: each tab is a ThemePageFragment. */
public final class HomePageProvider implements HomePagerAdapter.PageFactory {
    public static final HomePageProvider INSTANCE = new HomePageProvider();

    private HomePageProvider() {
    }

    @Override
    public Fragment createPage(HomePage page) {
        return ThemePageFragment.newInstance(page);
    }
}
