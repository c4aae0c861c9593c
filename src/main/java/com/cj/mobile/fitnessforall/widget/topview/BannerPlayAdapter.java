/*
 * Builds one banner page per added item for the sliding play view. Each page is inflated from a
 * layout, sized to a fixed width and height, and tagged with the item's id. Its image is filled in
 * by the kjframe bitmap loader.
 */
package com.cj.mobile.fitnessforall.widget.topview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.RecyclingPagerAdapter;

import org.kymjs.kjframe.Core;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图的页面：每页一张按宽度和宽高比显示的网络图片。先 addItem 加入各页，再 attachTo 轮播视图。
 */
public class BannerPlayAdapter extends RecyclingPagerAdapter {
    private final Context context;
    private final int width;
    private final int height;
    private final View.OnClickListener onPageClick;
    private final int defaultImageRes;
    /** 每页：{id, 标题, 图片地址} */
    private final List<String[]> items = new ArrayList<String[]>();

    /**
     * @param onPageClick     点击某页时调用（页面的tag为该页id），可为null
     * @param defaultImageRes 图片加载前显示的图片，0为不显示
     */
    public BannerPlayAdapter(Context context, int width, double aspectRatio,
                             View.OnClickListener onPageClick, int defaultImageRes) {
        this.context = context;
        this.width = width;
        // The height is the width times the ratio, truncated: width 720 with ratio 0.5 gives 360.
        this.height = (int) (width * aspectRatio);
        this.onPageClick = onPageClick;
        this.defaultImageRes = defaultImageRes;
    }

    /** 加入一页：标题作为图片的内容描述 */
    public void addItem(String id, String title, String url) {
        items.add(new String[]{id, title, url});
    }

    public void attachTo(AbSlidingPlayView playView) {
        playView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getPageView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.play_view_item, container, false);
            View image = convertView.findViewById(R.id.mPlayImage);
            // Sizes are set only when a page is first inflated. A recycled view keeps the size it
            // already has, which is the same for every page.
            image.getLayoutParams().width = width;
            image.getLayoutParams().height = height;
        }
        String[] item = items.get(position);
        // The tag and listener are set on every call, because a recycled view may have shown
        // another item.
        convertView.setTag(item[0]);
        convertView.setOnClickListener(onPageClick);
        ImageView image = (ImageView) convertView.findViewById(R.id.mPlayImage);
        image.setContentDescription(item[1]);
        // The same width and height are passed to the loader, along with the placeholder resource.
        Core.getKJBitmap().display(image, item[2], defaultImageRes, width, height, null);
        return convertView;
    }
}
