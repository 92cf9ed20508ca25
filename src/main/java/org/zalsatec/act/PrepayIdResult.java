/*
 * Parses a JSON answer for prepayid and leaves prepayId null when that field is absent; invalid
 * JSON throws JSONException.
 */
package org.zalsatec.act;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepayIdResult {

    public String prepayId;

    PrepayIdResult(String answer) throws JSONException {
        prepayId = new JSONObject(answer).optString("prepayid", null);
    }
}
