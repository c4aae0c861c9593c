/*
 * Fills list rows from Reserve entries, each row showing an image, title, abstract, date, time,
 * field number, name and contact, plus refuse and submit buttons. getItemView reuses a row's
 * tagged ViewHolder or inflates a new row, then copies one entry into it and gives each button a
 * ReserveActionListener holding that entry. A click opens SupplementInfoActivity for a result from
 * the Activity given to the constructor, so the answer returns to that Activity with request code
 * 1002 for refuse or 1001 for submit. loadImage hides the image view for an empty url and
 * otherwise loads the image through KJBitmap.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Reserve;
import com.cj.mobile.fitnessforall.ui.SupplementInfoActivity;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class NoVerifyReserveAdapter extends BaseListAdapter<Reserve> {
	/**
	 * Serves both as the Intent's context and as the caller of startActivityForResult, so the
	 * result is delivered to this Activity.
	 */
	private Activity activity;

	public NoVerifyReserveAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// A recycled row is reused only if it carries a ViewHolder tag; any other view is replaced
		// by a newly inflated row.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_noverify_reserve, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		final Reserve reserve = dataList.get(position);
		loadImage(vh.imgviItemreserveIcon, reserve.getUrl());
		vh.txviItemreserveTitle.setText(reserve.getTitle());
		vh.txviItemreserveAbstract.setText(reserve.getAbstractstr());
		// Date, time and field number each show a string resource prefix with the entry's value
		// appended; a null value appends the text null.
		vh.txviItemreserveDate.setText(UiUtils.getStringRes(parent.getContext(),
				R.string.tips_reserve_date) + reserve.getDate());
		vh.txviItemreserveTime.setText(UiUtils.getStringRes(parent.getContext(),
				R.string.tips_reserve_time) + reserve.getTime());
		vh.txviItemreserveFieldno.setText(UiUtils.getStringRes(parent.getContext(), R.string.tips_reserve_field)
				+ reserve.getFieldno());
		vh.txviFullName.setText(reserve.getFullname());
		vh.txviContactWay.setText(reserve.getContactway());

		// New listeners are set on every call, so a recycled row's buttons always act on the entry
		// now shown in it.
		vh.btnRefuse.setOnClickListener(new ReserveActionListener(reserve));
		vh.btnSubmit.setOnClickListener(new ReserveActionListener(reserve));
		return convertView;
	}
	class  ReserveActionListener implements View.OnClickListener{
		Reserve reserve;
		private ReserveActionListener(Reserve reserve){
			this.reserve=reserve;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, SupplementInfoActivity.class);
			intent.putExtra("reserveId", reserve.getReserveid());
			intent.putExtra("title", reserve.getTitle());
			intent.putExtra("date", reserve.getDate());
			intent.putExtra("time", reserve.getTime());
			intent.putExtra("fullName", reserve.getFullname());
			intent.putExtra("contactWay", reserve.getContactway());
			// One listener class serves both buttons and tells them apart by view id; a click from
			// any other id builds the Intent but starts nothing.
			switch (v.getId()){
			case R.id.noverify_refuse_btn:
				intent.putExtra("isAgree", false);
				activity.startActivityForResult(intent, 1002);
				break;
			case R.id.noverify_submit_btn:
				intent.putExtra("isAgree", true);
				activity.startActivityForResult(intent, 1001);
				break;
			}
		}
	}
	private void loadImage(final ImageView imgView, String url) {
		// With a null or empty url the view is hidden, as in a new row.
		if (!StringUtil.isEmpty(url)) {
			imgView.setVisibility(View.VISIBLE);
			Core.getKJBitmap().display(imgView, url,
					R.drawable.icon_news_default, 0, 0, new BitmapCallBack() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							super.onSuccess(bitmap);
							// A null bitmap is ignored, leaving the view as display set it.
							if (bitmap != null) {
								imgView.setImageBitmap(bitmap);
							}
						}
					});
		} else {
			imgView.setVisibility(View.GONE);
		}
	}

	/**
	 * Tagged onto each row so getItemView can skip the id lookups on reuse; ButterKnife.bind fills
	 * its fields through NoVerifyReserveAdapter$ViewHolder$$ViewBinder.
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
		@Bind(R.id.txvi_itemreserve_fullname)
		TextView txviFullName;
		@Bind(R.id.txvi_itemreserve_contactway)
		TextView txviContactWay;
		@Bind(R.id.noverify_refuse_btn)
		Button btnRefuse;
		@Bind(R.id.noverify_submit_btn)
		Button btnSubmit;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
