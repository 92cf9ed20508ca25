package org.zalsatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.zalsatec.adapter.BaseWheelAdapter;

/** Shows the current item highlighted between its neighbours; a drag or a tap on a row turns it. */
public class WheelView extends View {
	public interface OnChangeListener {
		void onChanged(WheelView wheel, int item);
	}

	private static final int ROWS = 5;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int rowHeight;
	private BaseWheelAdapter adapter;
	private OnChangeListener listener;
	private int current;
	private float lastY;
	private boolean dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(BaseWheelAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(current);
	}

	public void setCurrentItem(int item) {
		current = Math.max(0, Math.min(item, adapter.getItemsCount() - 1));
		invalidate();
	}

	public int getCurrentItem() {
		return current;
	}

	public void setOnChangeListener(OnChangeListener listener) {
		this.listener = listener;
	}

	private void turn(int steps) {
		int old = current;
		setCurrentItem(current + steps);
		if (current != old && listener != null) {
			listener.onChanged(this, current);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(0, widthSpec), resolveSize(rowHeight * ROWS, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		paint.setTextSize(adapter.textSize * getResources().getDisplayMetrics().scaledDensity);
		for (int row = 0; row < ROWS; row++) {
			int item = current + row - ROWS / 2;
			if (item >= 0 && item < adapter.getItemsCount()) {
				paint.setColor(item == current ? 0xFF1E88E5 : 0xFF9E9E9E);
				canvas.drawText(adapter.getItemText(item), getWidth() / 2f, (row + 0.65f) * rowHeight, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int steps = (int) ((lastY - event.getY()) / rowHeight);
			if (steps != 0) {
				dragged = true;
				lastY -= steps * rowHeight;
				turn(steps);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragged) {
				turn((int) (event.getY() / rowHeight) - ROWS / 2);
			}
			break;
		}
		return true;
	}
}
