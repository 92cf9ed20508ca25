/*
 * Shows notices: refresh starts an OrderRequestTask for NOTICE_LIST with this fragment as
 * callback, and show renders each result.
 */
package org.zalsatec.fragment;

import org.zalsatec.core.RequestType;
import org.zalsatec.d.RefreshableFragment;
import org.zalsatec.data.OrderRequestTask;

public class NoticeFragment extends RefreshableFragment {
    public NoticeFragment() {
        super(2);
    }

    @Override
    public void refresh() {
        new OrderRequestTask(getActivity(), RequestType.NOTICE_LIST, this, false).execute();
    }

    @Override
    protected void show(Object item) {
        // Each item is a String array whose first two elements become two lines, followed by a
        // blank line that separates items.
        addText(((String[]) item)[0] + "\n" + ((String[]) item)[1] + "\n");
    }
}
