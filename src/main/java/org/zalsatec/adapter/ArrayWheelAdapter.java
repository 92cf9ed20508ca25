/*
 * Serves a fixed string array as wheel items; an index outside the array throws. The context
 * argument is not kept.
 */
package org.zalsatec.adapter;

import android.content.Context;

public class ArrayWheelAdapter extends BaseWheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItemText(int index) {
		return items[index];
	}
}
