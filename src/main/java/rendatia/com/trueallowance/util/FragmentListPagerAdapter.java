/*
 * Pager adapter backed by two parallel lists, fragments and their page titles, kept in step
 * because they are always added to and cleared together. addFragment does not notify the pager, so
 * additions after attaching need notifyDataSetChanged, which clearFragments already calls.
 */
package rendatia.com.trueallowance.util;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void clearFragments() {
        fragments.clear();
        titles.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull final Object object) {
        // A held fragment keeps its list index; one no longer in the list gets POSITION_NONE, so
        // after clearFragments the pager drops every page it still holds.
        if (fragments.contains(object)) {
            return fragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
