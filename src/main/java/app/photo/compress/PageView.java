/*
 * Callback surface that a presenter drives to render a page: loading and progress indicators,
 * navigation (back, forward, reload, stop), history and thumbnail panels, icons and previews, and
 * a batch of settings values. It extends BaseView, so implementations also meet that contract.
 */
package app.photo.compress;

import android.graphics.Bitmap;

import java.util.List;

import app.photo.compress.base.view.BaseView;
import app.photo.compress.main.page.model.PageState;

public interface PageView extends BaseView {
    boolean canGoBack();

    void clearPages();

    void goBack();

    void goForward();

    void hideProgress();

    void openPage(PageState pageState);

    void reload();

    void setLoading(boolean loading);

    void showError();

    void showHistory(boolean visible, List<String> entries);

    void showIcon(Bitmap bitmap);

    void showPreview(Bitmap bitmap);

    void showProgress();

    void showThumbnail(boolean visible, Bitmap bitmap);

    void stopLoading();

    void updateSettings(String firstText, boolean firstFlag, String secondText, String thirdText, boolean secondFlag, boolean thirdFlag, int value, String fourthText, String fifthText, boolean fourthFlag);

    void onResume();
}
