package org.zalsatec.d;

public interface RefreshableFragment {
    void refresh();
}
