/*
 * Lists the stops of the current train. loadDetail looks up the session's detailCache by train
 * number. Entries are SoftReferences, so a cached list is used only while the garbage collector
 * has not cleared it. On a miss, or when the reference was cleared, it sends DETAIL_INQUIRY with
 * the train number and order date, stores the result in a new SoftReference, and binds it to the
 * list through a new TrainDetailAdapter.
 */
package org.zalsatec.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.lang.ref.SoftReference;
import java.util.List;

import org.zalsatec.adapter.TrainDetailAdapter;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;
import org.zalsatec.data.RequestCallback;
import org.zalsatec.lib.ActivityNavigator;

public class TrainDetailActivity extends BaseActivity
{
    private TrainDetailAdapter detailAdapter;

    /**
     * Needs a current train in the session, whose number is read without a null check. The cache
     * key is the train number only, so a list fetched for one order date is reused for any date
     * while it stays cached.
     */
    final void loadDetail()
    {
        AppSession session = AppSession.getInstance();
        String trainNumber = AppSession.getInstance().currentTrain.getTrainNumber();
        if (session.detailCache.containsKey(trainNumber))
        {
            SoftReference softRef = (SoftReference) session.detailCache
                    .get(trainNumber);
            // get() returns null once the list has been collected, and that case is handled like a
            // cache miss.
            List details = (List) softRef.get();
            if (details == null)
            {
                new OrderRequestTask(TrainDetailActivity.this,
                        RequestType.DETAIL_INQUIRY, new RequestCallback()
                {
                    @Override
                    public void onResult(int id, Object obj, Object data)
                    {
                        List details = (List) data;
                        // The cache key is read from currentTrain again when the result arrives,
                        // not from the value used for the request.
                        AppSession.getInstance().detailCache.put(
                                AppSession.getInstance().currentTrain.getTrainNumber(),
                                new SoftReference(details));
                        ListView listView = (ListView) findViewById(R.id.train_detail_list);
                        detailAdapter = new TrainDetailAdapter(TrainDetailActivity.this);
                        detailAdapter.setData(details);
                        listView.setAdapter(detailAdapter);
                    }
                }).execute(AppSession.getInstance().currentTrain.getTrainNumber(),
                        AppSession.getInstance().getOrderDate());
            }
            else
            {
                ListView listView = (ListView) findViewById(R.id.train_detail_list);
                detailAdapter = new TrainDetailAdapter(TrainDetailActivity.this);
                detailAdapter.setData(details);
                listView.setAdapter(detailAdapter);
            }
        }
        else
        {
            new OrderRequestTask(TrainDetailActivity.this,
                    RequestType.DETAIL_INQUIRY, new RequestCallback()
            {
                @Override
                public void onResult(int id, Object obj, Object data)
                {
                    List details = (List) data;
                    AppSession.getInstance().detailCache.put(
                            AppSession.getInstance().currentTrain.getTrainNumber(),
                            new SoftReference(details));
                    ListView listView = (ListView) findViewById(R.id.train_detail_list);
                    detailAdapter = new TrainDetailAdapter(TrainDetailActivity.this);
                    detailAdapter.setData(details);
                    listView.setAdapter(detailAdapter);
                }
            }).execute(AppSession.getInstance().currentTrain.getTrainNumber(),
                    AppSession.getInstance().getOrderDate());
        }
    }

    /**
     * Runs the base goBack and then opens SurplusTicketActivity.
     */
    @Override
    protected final void goBack()
    {
        super.goBack();
        ActivityNavigator.navigate(this, SurplusTicketActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                goBack();
            }
        });
        loadDetail();
    }
}
