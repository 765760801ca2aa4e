/*
 * Serves baby diary entries as pager pages, building a fresh BabyDailyFragment for each position
 * from that entry's timestamp, family member id, url, content and position. The pager's
 * setPrimaryItem callback is intercepted to remember the page it treats as current, and
 * getCurrentFragment hands that page to callers.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.view.fragment.mycenter.BabyDailyFragment;
import cn.belvatix.be.model.babydiary.BabyDiaryInfo;

import java.util.ArrayList;
import java.util.List;

public class BabyDailyAdapter extends FragmentStatePagerAdapter {
    private List<BabyDiaryInfo> diaryList = new ArrayList<>();
    /**
     * Null until the pager first calls setPrimaryItem, so getCurrentFragment can return null
     * before the first page is shown.
     */
    private BabyDailyFragment currentFragment;

    public BabyDailyAdapter(FragmentManager fm, List<BabyDiaryInfo> diaryList) {
        super(fm);
        this.diaryList = diaryList;
    }

    @Override
    public Fragment getItem(int position) {
        BabyDiaryInfo babyDiary = diaryList.get(position);

        return BabyDailyFragment.newInstance(babyDiary.getTimestamp(), babyDiary.getFamilyMemberId(), babyDiary.getUrl(), babyDiary.getContent(), position);
    }

    @Override
    public int getCount() {
        return diaryList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (BabyDailyFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public BabyDailyFragment getCurrentFragment() {
        return currentFragment;
    }
}
