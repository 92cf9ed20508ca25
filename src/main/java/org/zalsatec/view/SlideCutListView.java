/*
 * Records where a touch went down and, on release, decides between an ordinary list touch and a
 * swipe removal. The down event stores the x position and the row under the finger. The up event
 * compares the horizontal travel with a third of the width, and all other events pass to ListView
 * unchanged.
 */
package org.zalsatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose row, swiped sideways over a third of the list's width, is handed to the
 * RemoveListener instead of being clicked.
 */
public class SlideCutListView extends ListView
{
    public enum RemoveDirection
    {
        RIGHT, LEFT
    }

    public interface RemoveListener
    {
        void removeItem(RemoveDirection direction, int position);
    }

    /**
     * Without a listener, every touch is handled as a plain ListView touch.
     */
    private RemoveListener removeListener;
    private float downX;
    /**
     * Holds INVALID_POSITION when the press began outside any row, which disables removal for that
     * gesture.
     */
    private int slidePosition;

    public SlideCutListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setRemoveListener(RemoveListener removeListener)
    {
        this.removeListener = removeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = event.getX();
            slidePosition = pointToPosition((int) event.getX(), (int) event.getY());
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            float dx = event.getX() - downX;
            // Uses an integer threshold: on a 900 px wide list it is 300, so a 320 px drag to the
            // right reports RIGHT, while a 280 px drag is an ordinary release.
            if (removeListener != null && slidePosition != INVALID_POSITION
                    && Math.abs(dx) > getWidth() / 3)
            {
                // Rewriting the release as a cancel lets ListView end its own gesture handling
                // without treating it as a click on the row.
                event.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(event);
                removeListener.removeItem(dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT,
                        slidePosition);
                // Consumed here, so the rewritten event is not passed on a second time.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
