/*
 * Links a view and its presenter both ways: the constructor registers itself with the view, and
 * start delegates to the view's init. The presenter modules set appModel after construction.
 */
package shared.client.app.base;

public class BasePresenter {
    public final BaseView<BasePresenter> view;
    public AppModel appModel;

    public BasePresenter(BaseView<BasePresenter> view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void start() {
        view.init();
    }
}
