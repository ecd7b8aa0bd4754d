/*
 * Hands ViewPager2 the caller's fragment objects by position, casting each entry to Fragment. The
 * adapter keeps that same list object, so its count is always the list's current size.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/** MainActivity's pages, in the order of its list. */
public final class ClockPagerAdapter extends FragmentStateAdapter {
    public final ArrayList fragments;

    public ClockPagerAdapter(FragmentActivity activity, ArrayList fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
