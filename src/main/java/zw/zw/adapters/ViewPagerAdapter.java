/*
 * Feeds a ViewPager from two parallel lists, fragments and titles, filled together by addFragment
 * so index i of each describes the same page. addFragment gives each fragment arguments that hold
 * only the list number under UsersFragment.LIST_TYPE. A UsersFragment page uses that number to
 * choose which server list to load.
 */
package zw.zw.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zw.zw.Fragments.UsersFragment;

/**
 * Pages of member lists; each page's fragment is handed the number of its list.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public void addFragment(Fragment fragment, String title, Context context, int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt(UsersFragment.LIST_TYPE, listType);
        // setArguments replaces any bundle the fragment already had, so the list number is its
        // only argument.
        fragment.setArguments(bundle);
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
