/*
 * Implements the privacy screen. It passes no cached article, so init always fetches the text with
 * type 2 and the id "privacy".
 */
package shared.client.app.category.other.agreement;

import android.os.Bundle;

import shared.client.app.base.BaseFragment;

public class AgreementPrivacyFragment extends BaseFragment {
    public static AgreementPrivacyFragment newInstance(Bundle args) {
        return withArguments(new AgreementPrivacyFragment(), args);
    }

    @Override
    public void init() {
        showArticle(null, 2, "privacy");
    }
}
