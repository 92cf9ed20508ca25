/*
 * Base activity that gives screens the AppComponent held by TicketApplication and a navigator
 * driven by route strings.
 */
package shared.client.app.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.zalsatec.act.MainActivity;
import org.zalsatec.act.TicketApplication;

public class BaseActivity extends AppCompatActivity {

    public AppComponent getAppComponent() {
        return ((TicketApplication) getApplication()).appComponent;
    }

    /**
     * Recognises only "/home/page", which opens MainActivity without finishing this activity; any
     * other route does nothing.
     */
    public void navigateTo(String route) {
        if ("/home/page".equals(route)) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
