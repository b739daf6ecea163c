// Stand-in for the update library's HttpManager (com.vector.update_app): the transport the app
// hands to UpdateAppManager.Builder.setHttpManager (the app's UpdateAppHttpUtil implements it).
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable {

    /** GET url with the given query parameters; the answer body goes to callBack.onResponse. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST url with the given form parameters; the answer body goes to callBack.onResponse. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into path/fileName, reporting progress (0..1) and the finished file. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onProgress(float progress, long totalSize);

        void onBefore();

        void onResponse(File file);

        void onError(String error);
    }
}
