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
    static final String[] parts = { "more", "station", "agreement", "faq", "insurance" };
    static final String[] keys = { "more", "station_name", "agreement", "faq", "insurance" };
    private final SharedPreferences setting;

    public GetVersionCallback(MainActivity activity) {
        setting = activity.getSharedPreferences("initialization", Context.MODE_PRIVATE);
        for (int i = 0; i < parts.length; i++)
            use(i, setting.getString(keys[i] + "_data", null));
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        if (data == null)
            return;
        SharedPreferences.Editor editor = setting.edit();
        for (int i = 0; i < parts.length; i++) {
            JSONObject part = ((JSONObject) data).optJSONObject(parts[i]);
            if (part != null) {
                String value = String.valueOf(part.opt("data"));
                editor.putString(keys[i] + "_version", part.optString("version")).putString(keys[i] + "_data", value);
                use(i, value);
            }
        }
        editor.commit();
    }

    private static void use(int part, String data) {
        AppSession session = AppSession.getInstance();
        if (data == null)
            return;
        if (part == 0)
            session.aboutArticle = data;
        else if (part == 2)
            session.agreementArticle = data;
        try {
            JSONArray array = part % 2 == 1 || part == 4 ? new JSONArray(data) : new JSONArray();
            List list = new ArrayList();
            String[] names = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                if (part == 1) {
                    names[i] = array.getString(i);
                } else if (part == 3) {
                    list.add(new String[] { array.getJSONArray(i).getString(0), array.getJSONArray(i).getString(1) });
                } else {
                    JSONObject o = array.getJSONObject(i);
                    Insurance insurance = new Insurance();
                    insurance.id = o.getString("id");
                    insurance.name = o.getString("name");
                    insurance.price = o.getString("price");
                    insurance.description = o.getString("description");
                    list.add(insurance);
                    if (o.optBoolean("default"))
                        session.selectedInsurance = insurance;
                }
            }
            if (part == 1)
                BaseActivity.hotCityNames = names;
            else if (part == 3)
                session.questions = list;
            else if (part == 4)
                session.insuranceList = list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
