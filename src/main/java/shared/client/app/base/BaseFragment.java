/*
 * Base fragment for text screens that are paired with a BasePresenter. It inflates a single text
 * layout, and once the view exists it asks the presenter to start, which calls back into init.
 * setPresenter must run before the view is created. showArticle either shows cached text or
 * fetches it asynchronously into the same view.
 */
package shared.client.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zalsatec.act.AboutArticleCallback;
import org.zalsatec.act.R;
import org.zalsatec.core.AppSession;
import org.zalsatec.core.RequestType;
import org.zalsatec.data.OrderRequestTask;

public abstract class BaseFragment extends Fragment implements BaseView<BasePresenter> {
    public BasePresenter presenter;

    /**
     * Returns the same fragment after setting its arguments, so newInstance factories fit in one
     * expression.
     */
    public static <F extends Fragment> F withArguments(F fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.melverex_text_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // presenter.start calls the view's init, which is where subclasses fill the screen.
        presenter.start();
    }

    public void show(CharSequence text) {
        ((TextView) getView().findViewById(R.id.text)).setText(text);
    }

    /**
     * A non-null article is shown at once. Otherwise the type is stored in AppSession.articleType,
     * and a GET_ARTICLE task is started with the id; its callback writes into the same text view.
     */
    public void showArticle(String article, int type, String id) {
        if (article != null) {
            show(article);
            return;
        }
        AppSession.getInstance().articleType = type;
        new OrderRequestTask(getActivity(), RequestType.GET_ARTICLE,
                new AboutArticleCallback((TextView) getView().findViewById(R.id.text))).execute(id);
    }
}
