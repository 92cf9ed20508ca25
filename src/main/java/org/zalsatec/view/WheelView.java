/*
 * Draws a picker of adapter items in a fixed five-row window and moves the selection when the user
 * drags. current holds the selected index; onDraw paints it in the middle row with up to two
 * neighbours on each side. onTouchEvent turns vertical drag distance into whole-row steps.
 * setViewAdapter must come before drawing or touching, since setCurrentItem and onDraw both read
 * the adapter.
 */
package org.zalsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.zalsatec.act.R;
import org.zalsatec.adapter.BaseWheelAdapter;

/** Five rows, the current item highlighted in the middle; a drag turns the wheel a row per row height. */
public class WheelView extends View {
	public interface OnChangeListener {
		void onChanged(WheelView wheel, int item);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * 40 dp in pixels; the view is five of these tall.
	 */
	private final int rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
	private final int currentColor = getResources().getColor(R.color.theme);
	private final int otherColor = getResources().getColor(R.color.text_light);
	private BaseWheelAdapter adapter;
	private OnChangeListener listener;
	private int current;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setViewAdapter(BaseWheelAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(current);
	}

	public void setCurrentItem(int item) {
		// Clamps the index: with 10 items, 12 becomes 9 and -3 becomes 0, and an empty adapter
		// gives min -1, which max raises to 0.
		current = Math.max(0, Math.min(item, adapter.getItemsCount() - 1));
		invalidate();
	}

	public int getCurrentItem() {
		return current;
	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Width follows the parent's spec, while height is fixed at five rows whatever heightSpec
		// says.
		setMeasuredDimension(getDefaultSize(0, widthSpec), rowHeight * 5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The adapter's size is scaled by scaledDensity, so it follows the user's font scale.
		paint.setTextSize(adapter.textSize * getResources().getDisplayMetrics().scaledDensity);
		for (int row = 0; row < 5; row++) {
			// Row 2 is the centre, so rows 0 to 4 show current-2 to current+2, and an index
			// outside the adapter leaves its row blank.
			int item = current + row - 2;
			if (item >= 0 && item < adapter.getItemsCount()) {
				paint.setColor(row == 2 ? currentColor : otherColor);
				// Places each baseline 65% of the way down its row.
				canvas.drawText(adapter.getItemText(item), getWidth() / 2f, (row + 0.65f) * rowHeight, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else {
			// Dragging up gives positive steps toward later items, and the cast truncates, so with
			// 40 px rows a 95 px drag gives 2 steps.
			int steps = (int) ((lastY - event.getY()) / rowHeight);
			// Takes only the consumed 80 px off lastY, so the leftover 15 px counts toward the
			// next step.
			lastY -= steps * rowHeight;
			int old = current;
			setCurrentItem(current + steps);
			// Fires only when clamping leaves a real change, so a drag past either end does not
			// notify the listener.
			if (current != old && listener != null) {
				listener.onChanged(this, current);
			}
		}
		// Returns true for every event, so the view keeps receiving the move and up events that
		// follow a down.
		return true;
	}
}
