// Stand-in for kjframe's ImageDisplayer: the hooks its subclass RequestImageDisplayer fills in
// and calls. Nothing in the app starts a load through a displayer, so nothing here runs one.
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

import org.kymjs.kjframe.http.KJHttp;
import org.kymjs.kjframe.http.KJHttpException;
import org.kymjs.kjframe.http.Request;

public abstract class ImageDisplayer {

    public ImageDisplayer(KJHttp http, BitmapConfig config) {
    }

    protected abstract Request<Bitmap> makeImageRequest(String url, int maxWidth, int maxHeight);

    protected void onGetImageSuccess(String url, Bitmap bitmap) {
    }

    protected void onGetImageError(String url, KJHttpException e) {
    }
}
