// Stand-in for the umeng social SDK's UMImage: the picture attached to a share, either a
// drawable resource or an image URL. The stand-in share sends text only, so it keeps neither.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
