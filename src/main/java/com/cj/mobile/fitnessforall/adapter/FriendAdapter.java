/*
 * Renders each Friend in dataList as one list row, reusing a recycled row and its tagged
 * ViewHolder when there is one. Name, gender icon and avatar are filled for every item. The origin
 * and expertise lines are shown only when they hold text and are otherwise set GONE, so a reused
 * row never keeps the previous friend's values. The holder's fields are bound through ButterKnife
 * once, when a row is first inflated.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Friend;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.AvatarView;

public class FriendAdapter extends BaseListAdapter<Friend> {

    @SuppressLint("InflateParams")
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag has no holder to reuse, so it is handled like a missing
        // view and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(
                    R.layout.list_cell_friend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        final Friend item = dataList.get(position);
        holder.name.setText(item.getName());
        
        // Both null and empty origins hide the line, and VISIBLE is set again explicitly because a
        // reused row may have been hidden earlier.
        String fromStr = item.getFrom();
        if(fromStr != null && !StringUtil.isEmpty(fromStr)){
            holder.from.setVisibility(View.VISIBLE);
            holder.from.setText(fromStr);
        }else {
            holder.from.setVisibility(View.GONE);
        }
        
        String expertiseStr = item.getExpertise();
        if(expertiseStr != null && !StringUtil.isEmpty(expertiseStr)
                    && !"<无>".equals(expertiseStr)){//专业爱好为空或为<无>时隐藏
            holder.desc.setVisibility(View.VISIBLE);
            holder.desc.setText(item.getExpertise());
        }else {
            holder.desc.setVisibility(View.GONE);
        }
        
        // Gender code 1 picks the male icon, and every other value shows the female icon.
        holder.gender.setImageResource(item.getGender() == 1 ? R.drawable.userinfo_icon_male
                : R.drawable.userinfo_icon_female);
        holder.avatar.setAvatarUrl(item.getPortrait());
        holder.avatar.setUserInfo(item.getUserid(), item.getName());

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView name;
        @Bind(R.id.tv_from)
        TextView from;
        @Bind(R.id.tv_desc)
        TextView desc;
        @Bind(R.id.iv_gender)
        ImageView gender;
        @Bind(R.id.iv_avatar)
        AvatarView avatar;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
