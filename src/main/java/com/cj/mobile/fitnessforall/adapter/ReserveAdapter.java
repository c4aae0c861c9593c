/*
 * Fills read-only list rows from Reserve entries, each showing an image, title, abstract, prefixed
 * date, time and field number, and a review state label. getItemView reuses a row's tagged
 * ViewHolder or inflates list_cell_reserve, then copies one entry into it. Unlike
 * NoVerifyReserveAdapter, it sets no click listeners and needs no Activity. loadImage hides the
 * image view for an empty url. Otherwise it loads the image through KJBitmap and rescales the
 * loaded bitmap to a height of 360 before showing it.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Reserve;
import com.cj.mobile.fitnessforall.util.BitmapUtils;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class ReserveAdapter extends BaseListAdapter<Reserve>{



	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// Only a tagged view is reused; an untagged one is dropped for a newly inflated row.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_reserve, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		final Reserve reserve = dataList.get(position);
		// With a null or empty url the image view is hidden, as in a new row.
		loadImage(vh.imgviItemreserveIcon, reserve.getUrl());
		vh.txviItemreserveTitle.setText(reserve.getTitle());
		vh.txviItemreserveAbstract.setText(reserve.getAbstractstr());
		vh.txviItemreserveDate.setText(UiUtils.getStringRes(parent.getContext(), R.string.tips_reserve_date) + reserve.getDate());
		vh.txviItemreserveTime.setText(UiUtils.getStringRes(parent.getContext(), R.string.tips_reserve_time) + reserve.getTime());
		vh.txviItemreserveFieldno.setText(UiUtils.getStringRes(parent.getContext(), R.string.tips_reserve_field) + reserve.getFieldno());

		// Only the exact string 1 shows the reviewed label; any other value, including an empty
		// one, shows not reviewed. getIscomment must not return null, or this call throws.
		if(reserve.getIscomment().equals("1")){//更新已评价的已完成的预约的状态显示
			vh.txviItemreserveState.setText("已评价");
		}else{
			vh.txviItemreserveState.setText("未评价");
		}
		return convertView;
	}

	private void loadImage(final ImageView imgView, String url) {
		if (!StringUtil.isEmpty(url)) {
			imgView.setVisibility(View.VISIBLE);
			Core.getKJBitmap().display(imgView, url,
					R.drawable.icon_news_default, 0, 0, new BitmapCallBack() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							super.onSuccess(bitmap);
							// A null bitmap is ignored, leaving the view as display set it.
							if (bitmap != null) {
								try {
									// Scaled to a height of 360: height 120 gives factor 3 and
									// height 720 gives 0.5. If scaling throws, the unscaled bitmap
									// is shown.
									bitmap = BitmapUtils.scaleBitmap(bitmap, 360f / bitmap.getHeight());
								}catch (Exception e){}
								imgView.setImageBitmap(bitmap);
							}
						}
					});
		} else {
			imgView.setVisibility(View.GONE);
		}
	}

	/**
	 * Tagged onto each row; ButterKnife.bind fills its seven fields through
	 * ReserveAdapter$ViewHolder$$ViewBinder.
	 */
	static class ViewHolder {
		@Bind(R.id.imgvi_itemreserve_icon)
		ImageView imgviItemreserveIcon;// 场馆的封面图
		@Bind(R.id.txvi_itemreserve_title)
		TextView txviItemreserveTitle;// 场馆的名字
		@Bind(R.id.txvi_itemreserve_time)
		TextView txviItemreserveTime;// 预定时间
		@Bind(R.id.txvi_itemreserve_date)
		TextView txviItemreserveDate;// 预定日期
		@Bind(R.id.txvi_itemreserve_abstract)
		TextView txviItemreserveAbstract;// 场馆的扼要描述
		@Bind(R.id.txvi_itemreserve_fieldno)
		TextView txviItemreserveFieldno;// 场馆的编号
		@Bind(R.id.txvi_listcell_state)
		TextView txviItemreserveState;// 预约的评价状态
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
