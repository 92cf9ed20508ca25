/*
 * Maps a checked tab button to its page: the index whose tabIds entry matches checkedId becomes
 * the ViewPager's current item, and an unknown id changes nothing.
 */
package org.zalsatec.act;

import android.widget.RadioGroup;

public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final MainActivity activity;

    public TabCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < activity.tabIds.length; i++)
            if (activity.tabIds[i] == checkedId)
                activity.viewPager.setCurrentItem(i);
    }
}
