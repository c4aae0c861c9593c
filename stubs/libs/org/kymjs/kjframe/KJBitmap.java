// Stand-in for kjframe's KJBitmap: loads an image URL on a background thread (KJHttp.fetch,
// BitmapFactory) and, on the main thread, shows it in the view (an ImageView's
// bitmap, any other view's background), then tells the callback. The placeholder resource is
// shown while loading and stays if loading fails. Width and height are not used (the app passes
// 0, full size).
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import org.kymjs.kjframe.bitmap.BitmapCallBack;
import org.kymjs.kjframe.http.KJHttp;
import org.kymjs.kjframe.http.KJHttpException;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJBitmap {

    private static final String TAG = "KJBitmap";

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "kjbitmap");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache;
    /** The URL each view last asked for, so a recycled row never shows an older image. */
    private final Map<View, String> wanted = new WeakHashMap<View, String>();

    /**
     * The constructor is package-private, so this loader is only reachable through
     * Core.getKJBitmap, whereas kjframe's KJBitmap can be built with new KJBitmap().
     */
    KJBitmap() {
        int maxKb = (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, Integer.MAX_VALUE);
        memoryCache = new LruCache<String, Bitmap>(Math.max(maxKb, 1024)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(value.getByteCount() / 1024, 1);
            }
        };
    }

    public void display(final View view, final String url, int loadOrErrorResId, int width,
            int height, final BitmapCallBack callback) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Only the memory cache is checked, so images are never kept on disk, whereas kjframe's
        // KJBitmap also keeps a disk cache between runs.
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            synchronized (wanted) {
                wanted.remove(view);
            }
            show(view, cached, callback);
            return;
        }
        if (loadOrErrorResId != 0) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(loadOrErrorResId);
            } else {
                view.setBackgroundResource(loadOrErrorResId);
            }
        }
        synchronized (wanted) {
            wanted.put(view, url);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            memoryCache.put(url, bitmap);
                        }
                        synchronized (wanted) {
                            if (!url.equals(wanted.get(view))) {
                                return;
                            }
                            wanted.remove(view);
                        }
                        if (bitmap != null) {
                            show(view, bitmap, callback);
                        }
                    }
                });
            }
        });
    }

    private static void show(View view, Bitmap bitmap, BitmapCallBack callback) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
        if (callback != null) {
            callback.onSuccess(bitmap);
        }
    }

    private static Bitmap load(String url) {
        try {
            byte[] body = KJHttp.fetch(url).data;
            return BitmapFactory.decodeByteArray(body, 0, body.length);
        } catch (KJHttpException | RuntimeException e) {
            Log.w(TAG, "cannot load " + url, e);
            return null;
        }
    }
}
