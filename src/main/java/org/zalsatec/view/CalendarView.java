/*
 * Implements a vertical layout that rebuilds itself for one month. It shows a header row with
 * arrows and the year and month, a row of weekday names starting on Sunday, then rows of day
 * cells. month is the only state: MonthStep changes it and calls showMonth, which drops every
 * child view and builds them again. A tapped day is reported to the listener, if one is set.
 */
package org.zalsatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One month of days, starting at the current month, with "<" and ">" to change the month.
 */
public class CalendarView extends LinearLayout
{
    public interface OnCellTouchListener
    {
        /** month counts from 0, as in Calendar. */
        void onCellTouch(int year, int month, int day);
    }

    /**
     * Always kept on day 1 of the shown month, so DAY_OF_WEEK gives the month's starting weekday,
     * and adding months from day 1 never skips a short month.
     */
    private final Calendar month = Calendar.getInstance();
    private OnCellTouchListener listener;

    public CalendarView(Context context)
    {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Must run before showMonth, which relies on the first day of the month.
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    public void setOnCellTouchListener(OnCellTouchListener listener)
    {
        this.listener = listener;
    }

    /**
     * Width 0 with weight 1 splits a row evenly: three cells in the header and seven in the other
     * rows.
     */
    private TextView cell(LinearLayout row, String text)
    {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private LinearLayout row()
    {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private void showMonth()
    {
        // Clearing first keeps repeated month steps from stacking old rows under the new ones.
        removeAllViews();
        LinearLayout head = row();
        cell(head, "<").setOnClickListener(new MonthStep(-1));
        cell(head, month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        cell(head, ">").setOnClickListener(new MonthStep(1));
        LinearLayout week = row();
        for (char c : "日一二三四五六".toCharArray())
        {
            cell(week, String.valueOf(c));
        }
        // Counts the leading empty cells: if the 1st is a Tuesday, DAY_OF_WEEK is 3 and SUNDAY is
        // 1, so there are 2 blanks.
        int blank = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout line = null;
        // Starts a new row every 7 cells. The weight sum of 7 keeps the cells of a short last row
        // at one seventh of the width; for example, 2 blanks plus 30 days make 32 cells, and the
        // last row holds 4.
        for (int i = 0; i < blank + days; i++)
        {
            if (i % 7 == 0)
            {
                line = row();
                line.setWeightSum(7);
            }
            // With 2 blanks, cells 0 and 1 give 0 and -1 and stay empty, and cell 2 gives day 1.
            final int day = i - blank + 1;
            TextView cell = cell(line, day > 0 ? String.valueOf(day) : "");
            if (day > 0)
            {
                cell.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (listener != null)
                        {
                            // The month is read at tap time, and since every step rebuilds the
                            // cells, it matches the month on screen; the month counts from 0.
                            listener.onCellTouch(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
                        }
                    }
                });
            }
        }
    }

    /**
     * Bound to the header arrows with -1 and +1; Calendar.add rolls the year, so stepping back
     * from January shows December of the year before.
     */
    private class MonthStep implements OnClickListener
    {
        private final int step;

        MonthStep(int step)
        {
            this.step = step;
        }

        @Override
        public void onClick(View v)
        {
            month.add(Calendar.MONTH, step);
            showMonth();
        }
    }
}
