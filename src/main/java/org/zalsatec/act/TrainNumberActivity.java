/*
 * Lists the trains between the session's start and end stations for the order date, lets the user
 * sort, filter and change the date, and opens SurplusTicketActivity for a tapped train. loadTrains
 * sends TRAIN_INQUIRY and disables the controls with the refresh spinner showing until the
 * callback. The callback sorts the result by sortIndex, copies it into AppSession.trains and
 * caches it in trainCache under the date text. Day steps use the cache first, while
 * swipe-to-refresh and calendar picks always reload. onResume starts the first load after a short
 * delay and clears SurplusTicketActivity.firstLoad when it does.
 */
package org.zalsatec.act;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zalsatec.adapter.TrainNumberAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.data.TrainInfo;
import org.zalsatec.lib.ActivityNavigator;

public class TrainNumberActivity extends BaseActivity
{
	TrainNumberAdapter trainAdapter;
	SwipeRefreshLayout swipeRefresh;
	LinearLayout prevButton;
	LinearLayout nextButton;
	RadioGroup sortGroup;
	TextView dateText;
	ImageView filterButton;
	PopupWindow filterPopup;
	ListView trainList;
	/**
	 * A button's position in this array is the session's sortIndex: 0 is use time, 1 is start time
	 * and 2 is remaining tickets. Both onCreate and the sort listener rely on this order.
	 */
	final static int[] sortIds = new int[]
	{ R.id.train_number_sort_use_time, R.id.train_number_sort_start_time,
			R.id.train_number_sort_surplus };
	/**
	 * Posts the delayed first load from onResume.
	 */
	private Handler handler = new Handler();

	/**
	 * Builds a new full-screen, focusable popup on each call and shows it anchored below the back
	 * view.
	 */
	private void showFilterPopup()
	{
		View popupView = getLayoutInflater().inflate(R.layout.train_number_filter, null);
		ListView filterList = (ListView) popupView.findViewById(R.id.train_number_filter_listview);
		filterList.setAdapter(new TrainFilterAdapter(this));
		filterList.setOnItemClickListener(new TrainFilterItemClickListener(this));
		filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		filterPopup.setFocusable(true);
		filterPopup.setOutsideTouchable(false);
		// semi-transparent black background
		filterPopup.setBackgroundDrawable(new ColorDrawable(0x88000000));
		filterPopup.showAsDropDown(findViewById(R.id.back));
	}

	final void showDate()
	{
		dateText.setText(AppSession.getInstance().getDateText());
	}

	private void loadTrains()
	{
		OrderRequestTask orderTask = new OrderRequestTask(this, RequestType.TRAIN_INQUIRY,
				new RequestCallback()
				{
					@Override
					public void onResult(int id, Object obj, Object data)
					{
						swipeRefresh.setRefreshing(false);
						enableControls();
						// A null result only stops the spinner and re-enables the controls,
						// leaving the session list as it was.
						if (data != null)
						{
							List<TrainInfo> items = (List<TrainInfo>) data;
							if (AppSession.getInstance().trains == null)
							{
								AppSession.getInstance().trains = new ArrayList();
							}
							// The session list is emptied and refilled rather than replaced. The
							// cache receives the sorted items list itself.
							AppSession.getInstance().trains
									.clear();
							switch (AppSession.getInstance().sortIndex)
							{
								case 0:
								{
									Collections
											.sort(items,
													AppSession.useTimeSorter);
									break;
								}
								case 1:
								{
									Collections
											.sort(items,
													AppSession.startTimeSorter);
									break;
								}
								case 2:
								{
									Collections
											.sort(items,
													AppSession.surplusSorter);
									break;
								}
							}
							AppSession.getInstance().trains
									.addAll(items);
							AppSession.getInstance().trainCache
									.put(AppSession.getInstance()
											.getDateText(), items);
							trainAdapter.notifyDataSetChanged();
						}
					}
				}, false);
		// These controls stay disabled until the callback calls enableControls.
		trainList.setEnabled(false);
		filterButton.setEnabled(false);
		prevButton.setEnabled(false);
		dateText.setEnabled(false);
		nextButton.setEnabled(false);
		swipeRefresh.setRefreshing(true);
		sortGroup.setEnabled(true);
		// The fifth argument is "1" when the session's queryFlag is set and "0" otherwise.
		orderTask.execute(AppSession.getInstance().getStartStation(),
				AppSession.getInstance().getEndStation(),
				AppSession.getInstance().getOrderDate(), "",
				AppSession.getInstance().queryFlag ? "1" : "0");
	}

	private void enableControls()
	{
		trainList.setEnabled(true);
		filterButton.setEnabled(true);
		prevButton.setEnabled(true);
		dateText.setEnabled(true);
		nextButton.setEnabled(true);
	}

	@Override
	protected final void goBack()
	{
		super.goBack();
		// Back is ignored while a load is in progress. On leaving, the session gets an empty train list.
		if (!swipeRefresh.isRefreshing())
		{
			ActivityNavigator.navigate(TrainNumberActivity.this,
					MainActivity.class);
			if (AppSession.getInstance().trains != null)
			{
				AppSession.getInstance().trains = new ArrayList();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_train_number);
		// back
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goBack();
			}
		});
		trainAdapter = new TrainNumberAdapter(TrainNumberActivity.this);
		((TextView) findViewById(R.id.title_text)).setText(AppSession.getInstance()
				.getStartStation() + "-" + AppSession.getInstance().getEndStation());
		// 筛选
		filterButton = (ImageView) findViewById(R.id.train_number_filter);
		filterButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				showFilterPopup();
			}
		});
		// 日期导航
		prevButton = (LinearLayout) findViewById(R.id.train_number_prev);
		prevButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AppSession.getInstance().setOrderDate(
						AppSession
								.getInstance()
								.prevDate(
										AppSession.getInstance().getOrderDate()
												.substring(0, 10)));
				// 检查缓存数据
				List<TrainInfo> tickets = (List<TrainInfo>) AppSession.getInstance().trainCache
						.get(AppSession.getInstance().getDateText());
				// On a miss the session gets an empty list, so the list shows nothing until
				// loadTrains returns.
				AppSession.getInstance().trains = (tickets == null) ? new ArrayList()
						: tickets;
				trainAdapter.reload();
				trainAdapter.notifyDataSetChanged();
				if (tickets == null)
				{
					loadTrains();
				}
				showDate();
			}
		});
		nextButton = (LinearLayout) findViewById(R.id.train_number_next);
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AppSession.getInstance().setOrderDate(
						AppSession
								.getInstance()
								.nextDate(
										AppSession.getInstance().getOrderDate()
												.substring(0, 10)));
				// 检查缓存数据
				List<TrainInfo> tickets = (List<TrainInfo>) AppSession.getInstance().trainCache
						.get(AppSession.getInstance().getDateText());
				AppSession.getInstance().trains = (tickets == null) ? new ArrayList()
						: tickets;
				trainAdapter.reload();
				trainAdapter.notifyDataSetChanged();
				if (tickets == null)
				{
					loadTrains();
				}
				showDate();
			}
		});
		dateText = (TextView) findViewById(R.id.train_number_date);
		dateText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CalendarDialog.show(TrainNumberActivity.this, true,
						new RequestCallback()
						{
							@Override
							public void onResult(int id, Object obj, Object data)
							{
								showDate();
								// A calendar pick empties the session list and reloads without
								// checking the cache.
								AppSession.getInstance().trains = new ArrayList();
								loadTrains();
							}
						});
			}
		});

		sortGroup = (RadioGroup) findViewById(R.id.train_number_sort_group);
		sortGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(RadioGroup group,
							int checkedId)
					{
						// Counts the buttons that come before the checked one. For example,
						// checking the start time button gives 1. An id not in sortIds leaves 3,
						// which matches no case, so nothing is sorted.
						AppSession.getInstance().sortIndex = 0;
						for (int sortId : TrainNumberActivity.sortIds)
						{
							if (sortId == checkedId)
							{
								break;
							}
							AppSession.getInstance().sortIndex++;
						}
						List<TrainInfo> items = (List<TrainInfo>) AppSession
								.getInstance().trains;
						if (items != null)
						{
							switch (AppSession.getInstance().sortIndex)
							{
								case 0:
								{
									Collections.sort(items,
											AppSession.useTimeSorter);
									break;
								}
								case 1:
								{
									Collections.sort(items,
											AppSession.startTimeSorter);
									break;
								}
								case 2:
								{
									Collections.sort(items,
											AppSession.surplusSorter);
									break;
								}
							}
						}
						trainAdapter.notifyDataSetChanged();
					}
				});
		showDate();
		// Restores the session's sort selection before the swipe layout and the list are looked
		// up.
		sortGroup.check(sortIds[AppSession.getInstance().sortIndex]);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.train_number_swipe);
		swipeRefresh.setColorSchemeColors(-15934801, -11562797,
				-932849, -9652748);
		swipeRefresh
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
				{
					@Override
					public void onRefresh()
					{
						loadTrains();
					}
				});
		trainList = (ListView) findViewById(R.id.train_number_list);
		// The adapter is reloaded before it is attached.
		trainAdapter.reload();
		trainList.setAdapter(trainAdapter);
		trainList
				.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id)
					{
						List<TrainInfo> items = (List<TrainInfo>) AppSession
								.getInstance().trains;
						// Ignores taps on positions beyond the session list.
						if (items != null
								&& position < items.size())
						{
							TrainInfo trainInfo = (TrainInfo) trainAdapter.getItem(position);
							AppSession.getInstance().currentTrain = trainInfo;
							ActivityNavigator.navigate(
									TrainNumberActivity.this,
									SurplusTicketActivity.class);
						}
					}
				});

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// After 100 ms, with no trains in the session, the first load runs only if firstLoad is
		// still set. Clearing the flag makes SurplusTicketActivity reload on its next create. When
		// trains are present, only the spinner is stopped.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				List<TrainInfo> items = (List<TrainInfo>) AppSession
						.getInstance().trains;
				if (AppSession.getInstance().trains == null
						|| items.size() == 0)
				{
					if (SurplusTicketActivity.firstLoad)
					{
						SurplusTicketActivity.firstLoad = false;
						loadTrains();
					}
				}
				else
				{
					swipeRefresh.setRefreshing(false);
				}
			}
		}, 100L);
	}
}
