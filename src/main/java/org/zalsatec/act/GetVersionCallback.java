/*
 * Keeps five kinds of downloaded content in the initialization preferences and applies them to
 * AppSession or BaseActivity. The constructor first applies whatever was cached from earlier runs;
 * onResult then stores and applies each part present in a new response. use routes by key: more
 * and agreement are plain article strings, and the rest are parsed as JSON arrays into station
 * names, FAQ pairs or Insurance objects.
 */
package org.zalsatec.act;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zalsatec.core.AppSession;
import org.zalsatec.data.Insurance;
import org.zalsatec.data.RequestCallback;

public class GetVersionCallback implements RequestCallback {
    /**
     * Each key also names its preference entries, stored as key_data and key_version.
     */
    static final String[] keys = { "more", "station_name", "agreement", "faq", "insurance" };
    private final SharedPreferences setting;

    public GetVersionCallback(MainActivity activity) {
        setting = activity.getSharedPreferences("initialization", Context.MODE_PRIVATE);
        for (String key : keys)
            use(key, setting.getString(key + "_data", null));
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        for (int i = 0; data != null && i < keys.length; i++) {
            // Response field names drop _name, so station_name is read from the station part.
            JSONObject part = ((JSONObject) data).optJSONObject(keys[i].replace("_name", ""));
            if (part != null) {
                // The data field is stored as its JSON text, so arrays are cached as strings that
                // use parses again.
                String value = part.opt("data").toString();
                // Version and data are saved together with a synchronous commit before the value
                // is applied.
                setting.edit().putString(keys[i] + "_version", part.optString("version"))
                        .putString(keys[i] + "_data", value).commit();
                use(keys[i], value);
            }
        }
    }

    private static void use(String key, String data) {
        AppSession session = AppSession.getInstance();
        try {
            // A null value, meaning nothing was cached, leaves the session as it was.
            if (data == null)
                return;
            else if (key.equals("more"))
                session.aboutArticle = data;
            else if (key.equals("agreement"))
                session.agreementArticle = data;
            else {
                JSONArray array = new JSONArray(data);
                List list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    // Each element is handled by type: a nested array becomes a pair of two
                    // strings, an object becomes an Insurance, and any other value becomes a
                    // string.
                    JSONArray q = array.optJSONArray(i);
                    JSONObject o = array.optJSONObject(i);
                    if (o == null) {
                        list.add(q == null ? array.getString(i) : new String[] { q.getString(0), q.getString(1) });
                        continue;
                    }
                    Insurance insurance = Insurance.fromJson(o);
                    list.add(insurance);
                    // An insurance whose default flag is true becomes selectedInsurance; if
                    // several have it, the last one wins.
                    if (o.optBoolean("default"))
                        session.selectedInsurance = insurance;
                }
                // For example, a station_name value ["A","B"] replaces hotCityNames with those two
                // names.
                if (key.equals("station_name"))
                    BaseActivity.hotCityNames = (String[]) list.toArray(new String[0]);
                else if (key.equals("faq"))
                    session.questions = list;
                else
                    session.insuranceList = list;
            }
        } catch (JSONException e) {
            // A JSON error leaves this key's target unassigned; other keys are still applied by
            // the caller's loop.
            e.printStackTrace();
        }
    }
}
