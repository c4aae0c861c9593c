// Stand-in for kjframe's ImageRequest: a request for an image; its subclass ScaledImageRequest
// decodes and delivers it.
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.Request;

public abstract class ImageRequest extends Request<Bitmap> {

    public ImageRequest(String url, int maxWidth, int maxHeight, HttpCallBack callback) {
        super(url, callback);
    }
}
