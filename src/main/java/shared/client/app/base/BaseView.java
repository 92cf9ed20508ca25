/*
 * Defines what a screen offers its presenter: it accepts the presenter and builds itself when init
 * is called.
 */
package shared.client.app.base;

public interface BaseView<P> {
    void setPresenter(P presenter);

    void init();
}
