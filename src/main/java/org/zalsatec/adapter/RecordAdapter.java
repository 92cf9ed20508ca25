/*
 * Reuses StationAdapter unchanged, so each row shows a station name.
 */
package org.zalsatec.adapter;

import android.content.Context;

public class RecordAdapter extends StationAdapter
{
    public RecordAdapter(Context context)
    {
        super(context);
    }
}
