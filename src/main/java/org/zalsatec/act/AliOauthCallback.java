/*
 * Stores a request's result string as the session's externToken, so a null result clears it; the
 * activity argument is ignored.
 */
package org.zalsatec.act;

import org.zalsatec.core.AppSession;
import org.zalsatec.data.RequestCallback;

public class AliOauthCallback implements RequestCallback {
    public AliOauthCallback(MainActivity activity) {}

    @Override
    public void onResult(int id, Object obj, Object data) {
        AppSession.getInstance().externToken = (String) data;
    }
}
