/*
 * Shows the remaining seats of the train held in AppSession.currentTrain for the selected date,
 * and starts a booking from one seat. The date can move one day back or forward or be picked from
 * the calendar. Each change takes the train list for the new date from the session's trainCache,
 * keyed by date text, or requests it with TRAIN_INQUIRY. showSeats then finds the current train
 * again in that list by number and stations, and leaves the screen when it is absent. The static
 * firstLoad flag, which TrainNumberActivity clears when it starts its own first load, decides
 * whether onCreate draws the seats at once or reloads first.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.data.SeatInfo;
import org.zalsatec.data.TrainInfo;
import org.zalsatec.lib.ActivityNavigator;

public class SurplusTicketActivity extends BaseActivity
{
    private TextView prevButton;
    private TextView nextButton;
    private TextView dateText;
    /**
     * When true, onCreate draws seats from the session's train list as it is. When false, onCreate
     * sets it back to true and fetches the list before drawing.
     */
    public static boolean firstLoad = true;

    final void showDate()
    {
        dateText.setText(AppSession.getInstance().getDateText());
    }

    /**
     * Requests the trains between the current train's from and to stations on the order date, with
     * "" and "0" as the last two arguments. The callback replaces the session's trains, draws the
     * seats, and then caches the list under the date text. Nothing is sent when there is no
     * current train.
     */
    final void loadTrain()
    {
        OrderRequestTask orderTask = new OrderRequestTask(
                SurplusTicketActivity.this, RequestType.TRAIN_INQUIRY, new RequestCallback()
        {
            @Override
            public void onResult(int id, Object obj, Object data)
            {
                List items = (List) data;
                AppSession.getInstance().trains = items;
                showSeats();
                AppSession.getInstance().trainCache.put(
                        AppSession.getInstance().getDateText(), items);
            }
        });
        TrainInfo trainInfo = AppSession.getInstance().currentTrain;
        if (trainInfo != null)
        {
            orderTask.execute(trainInfo.getFromStation(), trainInfo.getToStation(),
                    AppSession.getInstance().getOrderDate(), "", "0");
        }
    }

    /**
     * Rows are rebuilt from scratch on every call, so the container is emptied first.
     */
    final void showSeats()
    {
        LinearLayout container = (LinearLayout) findViewById(R.id.surplus_ticket_seat_list);
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        // Look up the selected train again in the list loaded for the current date
        AppSession session = AppSession.getInstance();
        if (session.currentTrain != null)
        {
            TrainInfo found = null;
            // A train counts only if its number, from station and to station are all equal. With
            // no list or an empty list, nothing is found and currentTrain becomes null.
            if (session.trains != null && session.trains.size() != 0)
            {
                for (int i = 0; i < session.trains.size(); i++)
                {
                    TrainInfo train;
                    if (session.trains != null && i < session.trains.size())
                    {
                        train = (TrainInfo) session.trains.get(i);
                    }
                    else
                    {
                        train = null;
                    }
                    if (session.currentTrain.getTrainNumber().equals(train.getTrainNumber())
                            && session.currentTrain.getFromStation().equals(train.getFromStation())
                            && session.currentTrain.getToStation().equals(train.getToStation()))
                    {
                        found = train;
                        break;
                    }
                }
            }
            // Replacing currentTrain with the object from the new list makes the seats shown
            // belong to the new date.
            session.currentTrain = found;
        }
        // A null train here, whether there was no match or no train to begin with, shows a message
        // that the date has no such train and returns to the train list.
        if (AppSession.getInstance().currentTrain == null)
        {
            ActivityNavigator.showMessage(this, "当前日期没有此车次!");
            goBack();
        }
        else
        {
            TrainInfo trainInfo = AppSession.getInstance().currentTrain;
            for (int i = 0; i < trainInfo.getSeats().size(); i++)
            {
                final SeatInfo ticketSeat = (SeatInfo) trainInfo
                        .getSeats().get(i);
                // Null seat entries are skipped, so the number of rows can be smaller than the
                // seat list.
                if (ticketSeat != null)
                {
                    View itemView = inflater.inflate(R.layout.surplus_ticket_item, null);
                    Button orderButton = (Button) itemView
                            .findViewById(R.id.surplus_ticket_item_order);
                    // The order button is always built but is enabled only for orderable seats.
                    if (ticketSeat.orderable)
                    {
                        orderButton.setEnabled(true);
                    }
                    else
                    {
                        orderButton.setEnabled(false);
                    }
                    orderButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // confirmInfo is cleared before the CONFIRM_INFO request. A null value
                            // in the callback then means no confirmation arrived, rather than
                            // leaving one from an earlier seat in place.
                            AppSession.getInstance().confirmInfo = null;
                            AppSession.getInstance().selectedSeat = ticketSeat;
                            new OrderRequestTask(SurplusTicketActivity.this,
                                    RequestType.CONFIRM_INFO, new RequestCallback()
                            {
                                @Override
                                public void onResult(int id, Object obj,
                                                     Object data)
                                {
                                    if (AppSession.getInstance().confirmInfo == null)
                                    {
                                        ActivityNavigator.showMessage(
                                                SurplusTicketActivity.this,
                                                "订票信息出错！");
                                    }
                                    else
                                    {
                                        ActivityNavigator
                                                .navigate(SurplusTicketActivity.this,
                                                        OrderConfirmActivity.class);
                                    }

                                }
                            }).execute();
                        }
                    });
                    ((TextView) itemView.findViewById(R.id.surplus_ticket_item_type))
                            .setText(ticketSeat.seatType);
                    ((TextView) itemView.findViewById(R.id.surplus_ticket_item_surplus))
                            .setText(ticketSeat.surplus + "张");
                    ((TextView) itemView.findViewById(R.id.surplus_ticket_item_price))
                            .setText(ticketSeat.price + "元");
                    container.addView(itemView);
                }
            }
        }
    }

    /**
     * Runs the base goBack and then opens TrainNumberActivity.
     */
    @Override
    protected final void goBack()
    {
        super.goBack();
        ActivityNavigator.navigate(this, TrainNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surplus_ticket);
        TrainInfo trainInfo = AppSession.getInstance().currentTrain;
        // Without a current train nothing is bound; the message is shown and the screen goes back.
        if (trainInfo == null)
        {
            ActivityNavigator.showMessage(this, "当前日期没有此车次!");
            goBack();
        }
        else
        {

            findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    goBack();
                }
            });
            findViewById(R.id.home).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ActivityNavigator.navigate(SurplusTicketActivity.this,
                            MainActivity.class);
                }
            });
            ((TextView) findViewById(R.id.surplus_ticket_train_number)).
                    setText(trainInfo.getTrainNumber());
            ((TextView) findViewById(R.id.surplus_ticket_start_station)).
                    setText(trainInfo.getFromStation());
            ((TextView) findViewById(R.id.surplus_ticket_end_station)).
                    setText(trainInfo.getToStation());
            ((TextView) findViewById(R.id.surplus_ticket_first_station)).
                    setText(trainInfo.getFirstStation());
            ((TextView) findViewById(R.id.surplus_ticket_last_station)).
                    setText(trainInfo.getLastStation());
            ((TextView) findViewById(R.id.surplus_ticket_start_time)).
                    setText(trainInfo.getStartTime());
            // For example, leaving on day 1 and arriving on day 3 gives an interval of 2, shown as
            // "第3日". An interval of 1 shows "次日", and 0 or less shows "当日".
            int dayInterval = trainInfo.getArriveDay() - trainInfo.getStartDay();
            String day = "";
            if (dayInterval == 1)
            {
                day = "次日";
            }
            else if (dayInterval > 1)
            {
                day = "第" + (dayInterval + 1) + "日";
            }
            else
            {
                day = "当日";
            }
            ((TextView) findViewById(R.id.surplus_ticket_end_time)).
                    setText(day + trainInfo.getArriveTime());
            // 日期导航
            prevButton = (TextView) findViewById(R.id.surplus_ticket_prev);
            prevButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The first ten characters of the order date are moved back one day and stored
                    // as the new order date.
                    AppSession.getInstance()
                            .setOrderDate(
                                    AppSession.getInstance()
                                            .prevDate(AppSession.getInstance().getOrderDate().substring(0, 10)));
                    // A cache hit redraws at once. A miss requests the list and draws in the
                    // callback.
                    AppSession.getInstance().trains = (List) AppSession.getInstance().trainCache
                            .get(AppSession.getInstance().getDateText());
                    if (AppSession.getInstance().trains == null)
                    {
                        loadTrain();
                    }
                    else
                    {
                        showSeats();
                    }
                    showDate();
                }
            });
            nextButton = (TextView) findViewById(R.id.surplus_ticket_next);
            nextButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Same as the previous-day handler, but one day forward.
                    AppSession.getInstance()
                            .setOrderDate(
                                    AppSession.getInstance()
                                            .nextDate(AppSession.getInstance().getOrderDate().substring(0, 10)));
                    AppSession.getInstance().trains = (List) AppSession.getInstance().trainCache
                            .get(AppSession.getInstance().getDateText());
                    if (AppSession.getInstance().trains == null)
                    {
                        loadTrain();
                    }
                    else
                    {
                        showSeats();
                    }
                    showDate();
                }
            });
            dateText = (TextView) findViewById(R.id.surplus_ticket_date);
            dateText.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // A calendar pick always requests the list again, without checking the
                            // cache.
                            CalendarDialog.show(SurplusTicketActivity.this, true, new RequestCallback()
                            {
                                @Override
                                public void onResult(int id, Object obj, Object data)
                                {
                                    loadTrain();
                                    showDate();
                                }
                            });
                        }
                    });

            findViewById(R.id.surplus_ticket_detail).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    ActivityNavigator.navigate(SurplusTicketActivity.this, TrainDetailActivity.class);
                }
            });
            showDate();
            if (AppSession.getInstance().currentTrain == null)
            {
                ActivityNavigator.showMessage(this, "当前日期没有此车次!");
                goBack();
            }
            else if (firstLoad)
            {
                showSeats();
            }
            else
            {
                firstLoad = true;
                loadTrain();
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

}
