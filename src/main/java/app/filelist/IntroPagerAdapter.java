/*
 * Supplies guide pages to a pager, building a new GuideFragment for each position and giving it
 * that page number.
 */
package app.filelist;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.explorer.GuideFragment;

public final class IntroPagerAdapter extends FragmentPagerAdapter {
    public static final String[] titles;
    /**
     * Defaults to zero and must be set before use, because the pager shows exactly this many
     * pages.
     */
    public int count;

    public IntroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final GuideFragment getItem(int position) {
        final GuideFragment guideFragment = new GuideFragment();
        guideFragment.page = position;
        return guideFragment;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles wrap by modulo, so with nine titles position 10 gets titles[1], "1 page".
        return titles[position % titles.length];
    }

    static {
        titles = new String[]{"start", "1 page", "2 page", "3 page", "4 page", "5 page", "6 page", "7 page", "last"};
    }
}
