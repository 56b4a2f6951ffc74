/*
 * Declares six callbacks; only onFinish and onFilesLoaded pass data, a success flag plus a string
 * list.
 */
package app.photo.crop.widget.layout;

import java.util.List;

public interface CropListener {

    void onStart();

    void onFinish(boolean success);

    void onCancel();

    void onReset();

    void onFilesLoaded(boolean success, List<String> files);

    void onRetry();
}
