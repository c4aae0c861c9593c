// Stand-in for kjframe's Core: hands out the shared image loader and HTTP runner, and a small
// Builder that loads one URL into one view.
package org.kymjs.kjframe;

import android.view.View;

import org.kymjs.kjframe.http.KJHttp;

public final class Core {

    private static KJBitmap kjBitmap;
    private static KJHttp kjHttp;

    private Core() {
    }

    public static synchronized KJBitmap getKJBitmap() {
        if (kjBitmap == null) {
            kjBitmap = new KJBitmap();
        }
        return kjBitmap;
    }

    public static synchronized KJHttp getKJHttp() {
        if (kjHttp == null) {
            kjHttp = new KJHttp();
        }
        return kjHttp;
    }

    public static class Builder {
        private View view;
        private String url;

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public void doTask() {
            getKJBitmap().display(view, url, 0, 0, 0, null);
        }
    }
}
