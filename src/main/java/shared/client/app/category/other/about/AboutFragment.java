/*
 * Implements the about screen. It shows AppSession's cached about article, and when none is cached
 * it fetches type 1 using the id at index 1 of articleIds.
 */
package shared.client.app.category.other.about;

import android.os.Bundle;

import org.zalsatec.act.BaseActivity;
import org.zalsatec.core.AppSession;

import shared.client.app.base.BaseFragment;

public class AboutFragment extends BaseFragment {
    public static AboutFragment newInstance(Bundle args) {
        return withArguments(new AboutFragment(), args);
    }

    @Override
    public void init() {
        // Index 1 of articleIds pairs with type 1 here, just as index 0 pairs with type 0 on the
        // service agreement screen.
        showArticle(AppSession.getInstance().aboutArticle, 1, BaseActivity.articleIds[1]);
    }
}
