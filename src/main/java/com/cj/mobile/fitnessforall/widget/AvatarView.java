/*
 * Shows a user's picture in an ImageView: setAvatarUrl first sets the default drawable, then
 * passes the URL to the kjframe bitmap loader with that same drawable as its placeholder.
 * setUserInfo only sets the view's content description to the name.
 */
package com.cj.mobile.fitnessforall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cj.mobile.fitnessforall.R;

import org.kymjs.kjframe.Core;

/**
 * 用户头像
 */
public class AvatarView extends ImageView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 加载头像，加载完成前显示默认头像 */
    public void setAvatarUrl(String url) {
        setImageResource(R.drawable.avatar_default);
        Core.getKJBitmap().display(this, url, R.drawable.avatar_default, 0, 0, null);
    }

    /** 头像所属的用户：名字作为头像的描述 */
    public void setUserInfo(long userId, String name) {
        setContentDescription(name);
    }
}
