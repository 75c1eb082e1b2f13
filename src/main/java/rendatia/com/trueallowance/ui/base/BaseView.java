/*
 * Declares progress, error and offline display calls that screens implement.
 */
package rendatia.com.trueallowance.ui.base;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void showError(Throwable throwable);

    void showNoInternet();
}
