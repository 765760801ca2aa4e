package cn.belvatix.android.smarthermo.view.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of prebuilt fragments as the pages of a tabbed pager, in the list's order.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> pageList = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the pages and refreshes the pager.
     */
    public void setPageList(List<Fragment> pageList) {
        this.pageList = pageList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return pageList.get(position);
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pageList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = pageList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
