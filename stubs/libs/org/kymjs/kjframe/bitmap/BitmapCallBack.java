// Stand-in for kjframe's BitmapCallBack: told the bitmap once KJBitmap has loaded and shown it.
// Callers override onSuccess and call super.
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

/**
 * Only onSuccess exists here, whereas kjframe's BitmapCallBack also has onPreLoad, onFailure and
 * onFinish hooks.
 */
public abstract class BitmapCallBack {

    public void onSuccess(Bitmap bitmap) {
    }
}
