package shared.client.app.category.other.about;

import android.os.Bundle;

import org.zalsatec.act.BaseActivity;
import org.zalsatec.core.AppSession;

import shared.client.app.base.BaseFragment;

public class AboutFragment extends BaseFragment {
    public static AboutFragment newInstance(Bundle args) {
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        showArticle(AppSession.getInstance().aboutArticle, 1, BaseActivity.articleIds[1]);
    }
}
