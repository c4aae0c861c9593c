/*
 * Lists LatestComments rows straight from the list passed to the constructor, which it keeps and
 * reads by reference. getCount, getItem and getView all index into that same list. getView reuses
 * a tagged recycled row or inflates a new one. It then fills the avatar, name, formatted time,
 * content and an optional picture that KJBitmap loads asynchronously. Item ids are plain
 * positions, so they follow the row order rather than the comment.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.LatestComments;
import com.cj.mobile.fitnessforall.util.DateUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.AvatarView;
import com.cj.mobile.fitnessforall.widget.LinkMovementHelper;
import com.cj.mobile.fitnessforall.widget.TweetTextView;

import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class LatestCommentsAdapter extends BaseAdapter {
    private List<LatestComments> commentList;
    private Context context;

    public LatestCommentsAdapter(Context context, List<LatestComments> commentList) {
        this.context = context;
        this.commentList = commentList;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null || view.getTag() == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_cell_comment, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LatestComments comments = commentList.get(i);

        // Any exception while filling the row is swallowed, so a failing item leaves a partly
        // filled row instead of stopping the list.
        try {
            holder.avatar.setAvatarUrl(comments.getPortrait());
            holder.avatar.setUserInfo(i, comments.getName());
            holder.tvName.setText(comments.getName());
            // The comment time is read as a millisecond timestamp and rendered with
            // DateUtil.datetimePattern.
            String time = DateUtil.formatMillisTimestamp(comments.getTime(), DateUtil.datetimePattern);
            holder.tvTime.setText(time);

            // The link movement method makes spans in the content clickable. Turning off focus and
            // long click keeps the row itself able to take focus and clicks.
            holder.tvContent.setMovementMethod(LinkMovementHelper.getInstance());
            holder.tvContent.setFocusable(false);
            holder.tvContent.setDispatchToParent(true);
            holder.tvContent.setLongClickable(false);
            holder.tvContent.setText(comments.getContent());

            // A blank or missing picture path hides the image. Otherwise icon_news_default is
            // shown until the download arrives.
            if (!StringUtil.isBlank(comments.getCommpic())) {
                holder.tvFrom.setVisibility(View.VISIBLE);
                Core.getKJBitmap().display(holder.tvFrom, comments.getCommpic(), R.drawable.icon_news_default, 0, 0, new BitmapCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        try {
                            // A null bitmap leaves the placeholder in place.
                            if (bitmap != null) {
                                holder.tvFrom.setImageBitmap(bitmap);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }else{
                holder.tvFrom.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

        return view;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        @Bind(R.id.iv_avatar)
        AvatarView avatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TweetTextView tvContent;
        @Bind(R.id.tv_from)
        ImageView tvFrom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
