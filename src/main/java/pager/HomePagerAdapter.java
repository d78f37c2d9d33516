/*
 * Feeds a ViewPager2 one fragment per HomePage. setData replaces the page list and notifies the
 * pager, createFragment asks the PageFactory for each page's fragment, and identity-based item ids
 * let the pager tell old pages from new ones.
 */
package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a home screen's tabs: one page fragment per HomePage, made by the screen's page factory. */
public final class HomePagerAdapter extends FragmentStateAdapter {

    /** Makes the page fragment of a tab. */
    public interface PageFactory {
        Fragment createPage(HomePage page);
    }

    public final List<HomePage> pages = new ArrayList<>();
    private final PageFactory factory;

    public HomePagerAdapter(Fragment fragment, PageFactory factory) {
        super(fragment);
        this.factory = factory;
    }

    public void setData(List<HomePage> data) {
        pages.clear();
        pages.addAll(data);
        notifyDataSetChanged();
    }

    public CharSequence getTitle(int position) {
        return pages.get(position).title;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return factory.createPage(pages.get(position));
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    // New data gets new page fragments: an item is its page object.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.get(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        // FragmentStateAdapter removes a kept fragment whose id this rejects. After setData with
        // new HomePage objects, the old ids fail here and their fragments are dropped, even when
        // the titles match.
        for (HomePage page : pages) {
            if (System.identityHashCode(page) == itemId) {
                return true;
            }
        }
        return false;
    }
}
