/*
 * Shows one venue's details and lets the user call, navigate to or book it. initViews reads the
 * catalog and venue ids from the launching intent and hides the bottom bar. loadData sends those
 * ids to ApiClient.getVenueDetail, and detailHandler turns the response into a VenueDetail for
 * fillData. fillData fills the banner, reservation grid, text, rating and comments, and copies the
 * coordinates, name and address into fields that the navigation button later forwards. The phone
 * number lives in the tel view's tag, which loadData clears and fillData sets, so the call button
 * acts only on the latest successful load.
 */
package com.cj.mobile.fitnessforall.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.HorizontalListViewAdapter;
import com.cj.mobile.fitnessforall.adapter.LatestCommentsAdapter;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.LatestComments;
import com.cj.mobile.fitnessforall.bean.VenueDetail;
import com.cj.mobile.fitnessforall.bean.VenuePics;
import com.cj.mobile.fitnessforall.bean.VenueReserves;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.ListViewForScrollView;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 场馆查询
 *
 *
 */
public class VenueDetailActivity extends  BaseActivity{
    /**
     * All three ids default to empty strings and stay empty when the intent carries no extras, so
     * the request and the booking screen then receive empty values.
     */
    private String catalogId = "";//类别id
    private String catalogName= "";//类别名
    private String venueId = "";//场馆ID

    /**
     * These are filled by fillData and read only when the navigation button is pressed, so before
     * a successful load they are empty.
     */
    private String longitude = "";//经度
    private String latitude = "";//纬度
    private String venueName = "";//场馆名
    private String address = "";//地址
    /**
     * Replaced on every load that returns reservations.
     */
    private HorizontalListViewAdapter reserveAdapter;


    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;

    @Bind(R.id.title_tevi)
    TextView titleTevi;
    @Bind(R.id.absp_venuedetail_layout)
    AbSlidingPlayView slidingPlayView;//图片集合

    @Bind(R.id.holi_venuedetail_horizontal)
    GridView holiVenuedetailHorizontal;

    @Bind(R.id.txvi_venuedetail_address)
    TextView txviVenuedetailAddress;//场馆地址

    @Bind(R.id.txvi_venuedetail_tel)
    TextView txviVenuedetailTel;//电话

    @Bind(R.id.txvi_venuedetail_pt)
    TextView txviVenuedetailPt;//场馆配套

    @Bind(R.id.raba_venuedetail_level)
    RatingBar rabaVenuedetailLevel;//级别

    @Bind(R.id.lvfsv_venuedetail_comment)
    ListViewForScrollView lvfsvVenuedetailComment;//评论

    @Bind(R.id.btn_venuedetail_bottombtn)
    LinearLayout bottomBtnLayout;

    @Bind(R.id.imvi_venuedetail_price)
    ImageView imviPrice;

    @Bind(R.id.btn_venuedetail_submit)
    Button submit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_venue_detail;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    public void initViews() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getString with a default returns the empty string for a missing key, so none of
            // these fields becomes null from the bundle.
            catalogId =  bundle.getString("catalogid", "");
            catalogName =  bundle.getString("catalogname", "");
            venueId =  bundle.getString("venueid", "");
        }

        titleTevi.setText(UiUtils.getStringRes(this, R.string.tips_venuedetail_title));

        // The bottom bar stays hidden until the first request finishes; detailHandler.onFinish
        // then makes it visible.
        bottomBtnLayout.setVisibility(View.GONE);
        // Tapping the error or empty layout re-runs the whole request, which is the retry path
        // after a failed or empty load.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Resetting the tag first means a reload that fails leaves the call button inert instead
        // of dialling the previous venue's number.
        txviVenuedetailTel.setTag("");//清空电话号码
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiClient.getVenueDetail(venueId,catalogId, detailHandler);
    }

    /**
     * With the async HTTP library, onFinish runs after either onSuccess or onFailure, so the
     * bottom bar appears whatever the outcome.
     */
    private AsyncHttpResponseHandler detailHandler = new AsyncHttpResponseHandler() {


        @Override
        public void onFinish() {
            bottomBtnLayout.setVisibility(View.VISIBLE);//显示预定
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // The loading view is hidden before parsing, and it is switched to the no-data state
            // only when the server reports an error.
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            try {
                String bodyRes = new String(bytes, "UTF-8");
                JsonMsgOut jsonOut = JsonUtil.fromJsonClass(bodyRes, JsonMsgOut.class);

                // A non-empty errorinfo list means the request failed on the server side: only the
                // first message is shown as a toast, and no view is filled.
                if (StringUtil.isNotEmpty(jsonOut.errorinfo)) {
                    errorLayout.setErrorType(EmptyLayout.NODATA);
                    AppContext.showToastShort(jsonOut.errorinfo.get(0).getErrormessage());
                    return;
                }


                // data is serialised back to JSON and parsed again so that the untyped payload
                // becomes a typed VenueDetail.
                String dataRes = JsonUtil.toJson(jsonOut.data);
                VenueDetail venueDetail = JsonUtil.fromJsonClass(dataRes, VenueDetail.class);
                fillData(venueDetail);

            } catch (UnsupportedEncodingException e) {

            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A network failure shows the error layout, whose click listener retries through
            // loadData.
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @OnClick({R.id.imgvi_back,R.id.btn_venuedetail_call,R.id.btn_venuedetail_submit,R.id.btn_venuedetail_navigation})
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.imgvi_back:
                this.onBackPressed();
                break;
            case R.id.btn_venuedetail_navigation://导航
                intent = new Intent(this, BNDemoMainActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("title", venueName);
                intent.putExtra("address", address);
                startActivity(intent);
                break;

            case R.id.btn_venuedetail_call://呼叫
                // The number comes from the tag set by fillData; the empty tag set by loadData
                // before each request makes this button do nothing.
                String tel = String.valueOf(txviVenuedetailTel.getTag());
                if (!StringUtil.isEmpty(tel)) {
                    callPhone(tel);
                }
                break;
            case R.id.btn_venuedetail_submit://预定
                // Booking needs two checks in order: a logged-in user, then the venue/venueReserve
                // entry in the stored user.permit property. A user who is not logged in is sent to
                // the login screen instead.
                if (AppContext.getInstance().isLogin()){
                    String permitall = AppContext.getInstance().getProperty("user.permit");
                    if (AuthUtils.hasPermission(permitall, "venue/venueReserve")) {
                       this.gotoReserve();
                    } else {
                        AppContext.showToast("您没有权限，请联系管理员！");
                    }
                } else {
                    AppContext.showToast(R.string.unlogin);
                    AuthUtils.showLoginActivity(this);
                }

                break;
        }
    }

    private void gotoReserve() {
        Intent intent = new Intent(this, ReserveActivity.class);

        Bundle bundle = new Bundle();
        // Same three keys that initViews reads, so the booking screen gets the ids this screen was
        // opened with.
        bundle.putString("catalogname", catalogName);
        bundle.putString("catalogid", catalogId);
        bundle.putString("venueid", venueId);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * ACTION_CALL dials at once and needs CALL_PHONE. When that permission is not granted, the
     * method silently does nothing and does not request it. Any exception from building or
     * starting the call, such as no app handling the intent, is swallowed.
     */
    public void callPhone(String number) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }

        } catch (Exception e){

        }
    }


    /**
     * A null detail leaves every view as it was. Besides filling views, this method stores the
     * coordinates, name and address that onClick forwards to the navigation screen.
     */
    private void fillData(VenueDetail venueDetail) {

        if (venueDetail != null) {
            // The price value is passed to loadImage as an image URL; when it is empty, the price
            // image keeps whatever visibility the layout gives it.
            if (!StringUtil.isEmpty(venueDetail.getPrice())) {
                loadImage(imviPrice, venueDetail.getPrice());
            }

            showPics(venueDetail.getVenuepics());
            showReserves(venueDetail.getReserves());
            txviVenuedetailAddress.setText(getResources()
                    .getString(R.string.tips_venuedetail_address, venueDetail.getAddress()));


            txviVenuedetailTel.setText(getResources()
                    .getString(R.string.tips_venuedetail_tel, venueDetail.getMobile()));
            // The raw mobile value is kept in the tag because the visible text is wrapped in a
            // formatted string; the call button reads the tag.
            txviVenuedetailTel.setTag(venueDetail.getMobile());

            txviVenuedetailPt.setText(getResources()
                    .getString(R.string.tips_venuedetail_cgpt,
                            venueDetail.getSupporting()));

            rabaVenuedetailLevel.setRating(venueDetail.getLevel());
            showComments(venueDetail.getLatestcomments());

            longitude = venueDetail.getLongitude();
            latitude = venueDetail.getLatitude();
            venueName = venueDetail.getVenuename();
            address = venueDetail.getAddress();

            // Free venues, marked by isfree "1", hide the booking button; any other value shows
            // it.
            if (venueDetail.getIsfree().equals("1")) {
                submit.setVisibility(View.GONE);
            } else {
                submit.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showComments(List<LatestComments> latestComments) {

        // With no comments, the list keeps whatever adapter it already had.
        if (StringUtil.isNotEmpty(latestComments)) {

            LatestCommentsAdapter adapter = new LatestCommentsAdapter(this,latestComments);

            lvfsvVenuedetailComment.setAdapter(adapter);
        }
    }



    private void showReserves(List<VenueReserves> reservesList) {
        if (StringUtil.isNotEmpty(reservesList)) {

            // The grid is sized to hold every item in one horizontal row: one column per item,
            // each column 120dp wide, and a total width of 123dp per item to leave room for the
            // gaps. For example, at density 2 with 3 items, each column is 240px and the grid is
            // 738px wide.
            int count = reservesList.size();

            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            int columnWidth = (int) (120 * density); //item宽

            int gridViewWidth = (int) (count * 123 * density);

            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(gridViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holiVenuedetailHorizontal.setLayoutParams(params);
            holiVenuedetailHorizontal.setColumnWidth(columnWidth);
            // The spacing is 5 raw pixels and is not scaled by density; at density 2 the 3dp
            // per-item allowance is 6px, which covers each 5px gap.
            holiVenuedetailHorizontal.setHorizontalSpacing(5); //item间隔
            // NO_STRETCH keeps the columns at exactly columnWidth instead of spreading them to
            // fill the grid's width.
            holiVenuedetailHorizontal.setStretchMode(GridView.NO_STRETCH);
            holiVenuedetailHorizontal.setNumColumns(count);



            reserveAdapter = new HorizontalListViewAdapter(this,reservesList);

            holiVenuedetailHorizontal.setAdapter(reserveAdapter);
        }
    }

    /**
     * 展示轮播图
     *
     * @param venuePics
     */
    private void showPics(List<VenuePics> venuePics) {
        // The banner is sized from the screen width with ratio 0.5 before the empty check, so it
        // is resized even when it is then hidden.
        final int screenWidth = UiUtils.getScreenWidth(this);
        UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, 0.5);

        if ( venuePics == null || venuePics.size() == 0) {
            slidingPlayView.setVisibility(View.GONE);
        } else {

            slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);

            BannerPlayAdapter bannerAdapter = new BannerPlayAdapter(this,
                    screenWidth, 0.5,
                    null, 0);


            // Each picture is added with its id, an empty title and its URL, in list order.
            for (VenuePics item : venuePics) {
                bannerAdapter.addItem(
                        item.getPicid(),
                        "",
                        item.getUrl());
            }

            bannerAdapter.attachTo(slidingPlayView);

            slidingPlayView.startPlay();
        }
    }

    /**
     * 装载图片
     *
     * @param imgview
     * @param url
     */
    private void loadImage(ImageView imgview, String url) {

        // An empty URL leaves the view untouched, including its visibility.
        if (!StringUtil.isEmpty(url)) {
            imgview.setVisibility(View.VISIBLE);

            // The view shows the default news icon while loading. The callback sets the bitmap
            // again only when one is returned and swallows any exception from doing so.
            Core.getKJBitmap().display(imgview, url, R.drawable.icon_news_default, 0, 0, new BitmapCallBack() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    super.onSuccess(bitmap);
                    if (bitmap != null) {
                        try {
                            imgview.setImageBitmap(bitmap);
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }


    }
}
