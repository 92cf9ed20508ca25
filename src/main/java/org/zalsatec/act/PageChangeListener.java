/*
 * Keeps the tab buttons and the static currentTab in step with swiped pages, and refreshes the
 * order page at position 1 or the notice page at position 2 when it is selected.
 */
package org.zalsatec.act;

import android.support.v4.view.ViewPager;

public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity.currentTab = position;
        activity.tabButtons[position].setChecked(true);
        if (position == 1 && activity.orderFragment != null)
            activity.orderFragment.refresh();
        if (position == 2 && activity.noticeFragment != null)
            activity.noticeFragment.refresh();
    }
}
