/*
 * Shows a brand introduction fetched from the server: a picture banner, HTML content and a title.
 * initViews reads the brand type and an initial title from the Intent, and makes a tap on the
 * error layout retry by calling loadData. loadData calls ApiClient.getBrand with responseHandler,
 * which decodes the JSON envelope and hands the parsed BrandResult to showBrandResult. The title
 * from the Intent is shown until a successful response replaces it with the server's title.
 */
package com.cj.mobile.fitnessforall.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.BrandResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.VenuePics;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * 品牌介绍
 */
public class BrandActivity extends BaseActivity {

	@Bind(R.id.absp_brand_layout)
	AbSlidingPlayView slidingPlayView;
	@Bind(R.id.tv_brand_content)
	TextView tvContent;
	@Bind(R.id.error_layout)
	EmptyLayout mErrorLayout;
	@Bind(R.id.imgvi_back)
	ImageView imgviBack;
	@Bind(R.id.title_tevi)
	TextView titleTevi;
	
	/**
	 * Brand type sent to ApiClient.getBrand; it is 0 when the Intent has no extras or no type.
	 */
	int type = 0;
	String title = "";
	@Override
	protected int getLayoutId() {
		return R.layout.activity_brand_layout;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected boolean isFooterEnabled() {
		return false;
	}

	@Override
	public void initViews() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("type", 0);
			title = bundle.getString("title","");
		}
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		titleTevi.setText(title);
	}

	@Override
	public void loadData() {
		// The layout shows loading before the request; success hides it, a server error or a
		// network failure shows the network error, whose tap loads again.
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		ApiClient.getBrand(type, responseHandler);
	}
	@OnClick(R.id.imgvi_back)
	@Override
	public void onClick(View v) {
		finish();
	}

	/**
	 * Created with the activity and reused by every loadData call, including retries.
	 */
	private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int code, Header[] headers, byte[] data) {
			String ret = null;
			try {
				ret = new String(data, "UTF-8");
				JsonMsgOut msgOut = JsonUtil.fromJsonClass(ret, JsonMsgOut.class);
				// A non-empty errorinfo marks a server-side error even though the HTTP request
				// itself succeeded.
				if (StringUtil.isNotEmpty(msgOut.errorinfo)) {
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				} else {
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					// data is serialized back to JSON and parsed again to turn the envelope's
					// untyped payload into a BrandResult.
					String response = JsonUtil.toJson(msgOut.data);
					BrandResult brandResult = JsonUtil.fromJsonClass(response, BrandResult.class);
					showBrandResult(brandResult);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}

		@Override
		public void onFailure(int code, Header[] headers, byte[] data, Throwable arg3) {
			// Shows the HTTP status code together with the network error text.
			AppContext.showToastShort(R.string.network_error, code);
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
	};


	private void showBrandResult(BrandResult brandResult) {
		int screenWidth = UiUtils.getScreenWidth(this);
		// Sizes the banner from the full screen width with ratio 0.5; the adapter gets the same
		// width and ratio so its pages match the banner.
		UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, 0.5);
		// With no pictures the banner is hidden; the content and server title are shown either way.
		if (brandResult.getVenuepics()==null||brandResult.getVenuepics().size()==0) {
			slidingPlayView.setVisibility(View.GONE);
		}else {
			// Each picture becomes one banner page keyed by its picid and loaded from its url, and
			// the page indicator is aligned to the right.
			slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
			BannerPlayAdapter mAdapter = new BannerPlayAdapter(this, screenWidth, 0.5, null,0);
			for (VenuePics venuePic : brandResult.getVenuepics()) {
				mAdapter.addItem(venuePic.getPicid(), "", venuePic.getUrl());//添加广告条目
			}
			mAdapter.attachTo(slidingPlayView);
			slidingPlayView.startPlay();//开始滚动
		}
		// Content is rendered as HTML, not as plain text.
		tvContent.setText(Html.fromHtml(brandResult.getContent()));
		titleTevi.setText(brandResult.getTitle());
	}

}
