// Stand-in for kjframe's HttpCallBack: told the decoded bitmap of a request, or why it failed.
// Both methods do nothing by default; callers override them.
package org.kymjs.kjframe.http;

import android.graphics.Bitmap;

public abstract class HttpCallBack {

    public void onSuccess(Bitmap t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }
}
