/*
 * Lets the user pick a station for either the start or the end of a trip, from a built-in hot city
 * list, from saved search records, from a fuzzy search over either list, or from the located city.
 * The pick is written into the AppSession singleton as startStation or endStation, chosen by
 * startOrEnd, and MainActivity is then opened with that flag as the "start_or_end" extra. onCreate
 * only reads the flag; onResume finds the views, builds the adapters, attaches every listener and
 * shows tab 0. showTab and the set...Visible helpers decide which list is visible and record
 * currentTab, which the text watcher reads to choose what to filter.
 */
package org.zalsatec.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zalsatec.adapter.RecordAdapter;
import org.zalsatec.adapter.StationAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.data.StationItem;
import org.zalsatec.lib.ActivityNavigator;
import org.zalsatec.view.SlideCutListView;

public class StationSearchActivity extends BaseActivity
{
    private LinearLayout locationLayout;
    private TextView locationText;
    EditText searchInput;
    private TextView slideCutTitle;
    private ListView hotCityList;
    private ListView searchList;
    private SlideCutListView recordList;
    RadioButton hotCityRadio;
    RadioButton recordRadio;
    StationAdapter hotCityAdapter;
    RecordAdapter recordAdapter;
    /**
     * Hides all three lists first, then shows only the requested one: 0 is hot cities, 1 is
     * records and 2 is search results. Any other number leaves all three hidden.
     */
    private void showTab(int tabNumber)
    {
        setHotCityVisible(false);
        setRecordVisible(false);
        setSearchVisible(false);
        switch (tabNumber)
        {
            case 0:
            {
                setHotCityVisible(true);
                break;
            }
            case 1:
            {
                setRecordVisible(true);
                break;
            }
            case 2:
            {
                setSearchVisible(true);
                break;
            }
            default:
                break;
        }
    }
    /**
     * The tab the search box filters. Only setHotCityVisible and setRecordVisible set it, to 0 or
     * 1. Showing the search list never changes it, so typing keeps filtering the tab that was open
     * before.
     */
    int currentTab;
    List pendingItems;
    /**
     * Station name strings from the session's record store, read in onResume and replaced by a
     * copy when a row is swiped away.
     */
    List records;
    /**
     * Static, so the list built from hotCityNames in the first onResume is reused by later
     * instances of this activity in the same process.
     */
    static List allStations;

    /**
     * Showing the tab also reloads the shared adapter with the full allStations list, which undoes
     * any filtered data a search left behind, because the search list uses the same adapter. The
     * location row appears only when the session has a locationCity.
     */
    private void setHotCityVisible(boolean state)
    {
        if (state)
        {
            currentTab = 0;
            hotCityList.setVisibility(View.VISIBLE);
            locationText.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(AppSession.getInstance().locationCity == null ? View.GONE : View.VISIBLE);
            hotCityAdapter.setData(allStations);
            hotCityAdapter.notifyDataSetChanged();
        }
        else
        {
            hotCityList.setVisibility(View.GONE);
            locationText.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
        }
    }

    private void setSearchVisible(boolean state)
    {
        if (state)
        {
            searchList.setVisibility(View.VISIBLE);
        }
        else
        {
            searchList.setVisibility(View.GONE);
        }
    }

    private void setRecordVisible(boolean state)
    {
        if (state)
        {
            currentTab = 1;
            recordList.setVisibility(View.VISIBLE);
            slideCutTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            recordList.setVisibility(View.GONE);
            slideCutTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A value of 0 makes the picked station the session's start station, and any other value makes
     * it the end station. It is read from the "start_or_end" extra or from saved state, with 0 as
     * the default.
     */
    int startOrEnd;

    /**
     * Returns to MainActivity without the start_or_end extra, unlike the selection paths below.
     */
    @Override
    final protected void goBack()
    {
        ActivityNavigator.navigate(this, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_search);
        Intent intent = getIntent();
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                startOrEnd = bundle.getInt("start_or_end", 0);
            }
        }
        // Saved state is read after the intent, so after a recreation the saved value overrides
        // the extra.
        if (savedInstanceState != null)
        {
            startOrEnd = savedInstanceState
                    .getInt("start_or_end", 0);
        }
    }
    /**
     * The back key is consumed and opens MainActivity, the same as goBack. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
            {
                handled = true;
                ActivityNavigator.navigate(this, MainActivity.class);
                break;
            }
            default:
            {
                handled = super.onKeyDown(keyCode, event);
            }
        }
        return handled;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with the TCAgent.onResume call at the end of onResume.
        TCAgent.onPause(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // The flag is restored before the base class restores the views.
        startOrEnd = savedInstanceState
                .getInt("start_or_end", 0);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * All view setup happens here rather than in onCreate. Each resume therefore looks up the
     * views again, creates new adapters and listeners, and rereads the records from the session.
     */
    @Override
    protected void onResume()
    {
        searchInput = (EditText) findViewById(R.id.station_search_input);
        locationText = (TextView) findViewById(R.id.station_search_location_text);
        locationLayout = (LinearLayout) findViewById(R.id.station_search_location_layout);
        slideCutTitle = (TextView) findViewById(R.id.station_search_slide_cut_title);
        hotCityList = (ListView) findViewById(R.id.station_search_hot_city_list);
        recordList = (SlideCutListView) findViewById(R.id.station_search_record_list);
        searchList = (ListView) findViewById(R.id.station_search_search_list);
        hotCityRadio = (RadioButton) findViewById(R.id.station_search_hot_city);
        recordRadio = (RadioButton) findViewById(R.id.station_search_record);

        hotCityAdapter = new StationAdapter(this);
        hotCityList.setAdapter(hotCityAdapter);

        // The search list shares the hot city adapter. Filtering calls setData on it, which is why
        // setHotCityVisible and afterTextChanged put allStations back.
        searchList.setAdapter(hotCityAdapter);

        recordAdapter = new RecordAdapter(this);
        records = AppSession.getInstance().getStationRecords().getList();
        recordAdapter.setData(records);
        recordList.setAdapter(recordAdapter);

        hotCityList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Indexes allStations directly rather than the adapter. Positions therefore match
                // the rows only while the hot list shows the full list.
                StationItem station = (StationItem) allStations
                        .get(position);
                if (startOrEnd == 0)
                {
                    AppSession.getInstance().startStation = station.name;
                }
                else
                {
                    AppSession.getInstance().endStation = station.name;
                }
                ActivityNavigator.navigateWithExtra(StationSearchActivity.this,
                        MainActivity.class, "start_or_end", startOrEnd);
            }
        });
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Reads the records field, so after a swipe removal positions follow the copied
                // list that the adapter also shows.
                String station = (String) records.get(position);
                if (startOrEnd == 0)
                {
                    AppSession.getInstance().startStation = station;
                }
                else
                {
                    AppSession.getInstance().endStation = station;
                }
                ActivityNavigator.navigateWithExtra(StationSearchActivity.this,
                        MainActivity.class, "start_or_end", startOrEnd);
            }
        });
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Takes the name from the row's text view because the shared adapter may hold
                // StationItem objects or record strings, depending on which tab was filtered.
                TextView textView = (TextView) view
                        .findViewById(R.id.station_search_station_name);
                String station = textView.getText().toString();
                if (startOrEnd == 0)
                {
                    AppSession.getInstance().startStation = station;
                }
                else
                {
                    AppSession.getInstance().endStation = station;
                }
                ActivityNavigator.navigateWithExtra(StationSearchActivity.this,
                        MainActivity.class, "start_or_end", startOrEnd);
            }
        });
        // Built once per process, one StationItem per entry of hotCityNames, in array order.
        if (allStations == null)
        {
            allStations = new ArrayList();
            for (int i = 0; i < hotCityNames.length; i++)
            {
                StationItem station = new StationItem();
                station.name = hotCityNames[i];
                allStations.add(station);
            }
        }

        searchInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                // The typed characters become a subsequence pattern: each one is quoted and
                // surrounded by ".*". For example, "AC" gives ".*\QA\E.*\QC\E.*", which matches
                // "ABC" but not "CA". Empty input gives ".*", which matches every name.
                List items = new ArrayList();
                String regularExp = ".*";
                for (int i = 0; i < s.length(); i++)
                {
                    regularExp += Pattern.quote(String.valueOf(s.charAt(i))) + ".*";
                }
                Pattern pattern = Pattern.compile(regularExp);
                // On the hot tab the search list replaces the hot list and the location row even
                // for empty input, and then lists every station.
                if (currentTab == 0)
                {
                    for (int i = 0; i < allStations.size(); i++)
                    {
                        Matcher matcher = pattern.matcher(((StationItem) allStations
                                .get(i)).name);
                        if (matcher.matches())
                        {
                            items.add(allStations.get(i));
                        }
                    }
                    hotCityList.setVisibility(View.GONE);
                    locationText.setVisibility(View.GONE);
                    locationLayout.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                    hotCityAdapter.setData(items);
                    hotCityAdapter.notifyDataSetChanged();
                }
                if (currentTab == 1)
                {
                    // On the record tab, empty input returns to the record list instead of showing
                    // every record in the search list.
                    if (s.length() != 0)
                    {
                        for (int i = 0; i < records.size(); i++)
                        {
                            Matcher matcher = pattern.matcher((String) records.get(i));
                            if (matcher.matches())
                            {
                                items.add(records.get(i));
                            }
                        }
                        recordList.setVisibility(View.GONE);
                        slideCutTitle.setVisibility(View.GONE);
                        searchList.setVisibility(View.VISIBLE);
                        hotCityAdapter.setData(items);
                        hotCityAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        searchList.setVisibility(View.GONE);
                        recordList.setVisibility(View.VISIBLE);
                        slideCutTitle.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // After the box is cleared on the hot tab, the shared adapter is reset to the full
                // list. The search list stays visible.
                if (s.length() == 0)
                {
                    if (currentTab == 0)
                    {
                        hotCityAdapter.setData(allStations);
                        hotCityAdapter.notifyDataSetChanged();
                        pendingItems = null;
                    }
                }
            }
        });

        // Only a button becoming checked switches tabs; the unchecked callback from the other
        // button does nothing.
        hotCityRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked)
            {
                if (isChecked)
                {
                    StationSearchActivity.this.showTab(0);
                }
            }
        });
        recordRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked)
            {
                if (isChecked)
                {
                    StationSearchActivity.this.showTab(1);
                }
            }
        });
        // Every resume starts on the hot city tab.
        showTab(0);

        recordList.setRemoveListener(new SlideCutListView.RemoveListener()
        {
            @Override
            public void removeItem(
                    SlideCutListView.RemoveDirection direction, int position)
            {
                // Removes from a fresh copy, so the list obtained from the session's record store
                // is not changed here. Both records and the adapter switch to the copy, which
                // keeps positions in step for the record click handler.
                List items = new ArrayList();
                for (Object oRow : records)
                {
                    items.add(oRow);
                }

                items.remove(position);
                records = items;
                recordAdapter.setData(items);
                recordAdapter.notifyDataSetChanged();
            }
        });

        // Without a located city the location row stays hidden and gets no click listener.
        if (AppSession.getInstance().locationCity == null)
        {
            locationLayout.setVisibility(View.GONE);
        }
        else
        {
            locationText.setText(AppSession.getInstance().locationCity);
            locationLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Picking the location row uses the located city name itself as the station.
                    if (startOrEnd == 0)
                    {
                        AppSession.getInstance().startStation = AppSession.getInstance().locationCity;
                    }
                    else
                    {
                        AppSession.getInstance().endStation = AppSession.getInstance().locationCity;
                    }
                    ActivityNavigator.navigateWithExtra(StationSearchActivity.this,
                            MainActivity.class, "start_or_end", startOrEnd);
                }
            });
        }
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goBack();
            }
        });
        // The base onResume runs only after all the setup above.
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saves the flag so a recreated activity keeps writing to the same end of the trip.
        outState.putInt("start_or_end", startOrEnd);
        super.onSaveInstanceState(outState);
    }

}
