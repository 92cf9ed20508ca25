/*
 * Base for wheel data sources: subclasses supply an item count and the text at each index;
 * textSize starts at 24.
 */
package org.zalsatec.adapter;

public abstract class BaseWheelAdapter {
	public int textSize = 24;

	public abstract int getItemsCount();

	public abstract String getItemText(int index);
}
