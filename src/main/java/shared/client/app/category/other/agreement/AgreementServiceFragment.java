/*
 * Implements the service agreement screen. It shows AppSession's cached agreement article, and
 * when none is cached it fetches type 0 using the id at index 0 of articleIds.
 */
package shared.client.app.category.other.agreement;

import android.os.Bundle;

import org.zalsatec.act.BaseActivity;
import org.zalsatec.core.AppSession;

import shared.client.app.base.BaseFragment;

public class AgreementServiceFragment extends BaseFragment {
    public static AgreementServiceFragment newInstance(Bundle args) {
        return withArguments(new AgreementServiceFragment(), args);
    }

    @Override
    public void init() {
        showArticle(AppSession.getInstance().agreementArticle, 0, BaseActivity.articleIds[0]);
    }
}
