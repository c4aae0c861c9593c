/*
 * Home tab of the main pager. When its view is created it binds the layout fields, tags crash
 * reports with the logged-in user name or "Not Login", and requests the banner list. The
 * asynchronous reply is decoded as UTF-8 JSON. When the reply carries no error text, the banners
 * are sized to the screen width and shown in the sliding play view, which is hidden if the list is
 * empty. Taps on the search button and the eight tiles go through onClick to news lists, the
 * venue, association or partner screens, or a container hosting WonderfulRecordViewPagerFragment.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.bean.Banner;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.AssociationOrganizationActivity;
import com.cj.mobile.fitnessforall.ui.BrandActivity;
import com.cj.mobile.fitnessforall.ui.ContainerActivity;
import com.cj.mobile.fitnessforall.ui.NewsListActivity;
import com.cj.mobile.fitnessforall.ui.PartnerActivity;
import com.cj.mobile.fitnessforall.ui.VenueActivity;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.bugly.crashreport.CrashReport;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 首页的ViewPagerFragment类。
 */
public class HomeViewPagerFragment extends BaseFragment {
    /**
     * Each field is filled during ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView, so the fields are only valid between those two calls.
     */
    @Bind(R.id.absp_fragmenthome_layout)
    AbSlidingPlayView slidingPlayView;              //广告条（ab库的控件）
    @Bind(R.id.main_search_imvi)
    FrameLayout mainSearchImvi;                     //主页搜索按钮
    @Bind(R.id.lila_fragmenthome_inve)
    LinearLayout lilaFragmenthomeInve;              //场地投资
    @Bind(R.id.lila_fragmenthome_asor)
    LinearLayout lilaFragmenthomeAsor;              //行业协会
    @Bind(R.id.lila_fragmenthome_womo)
    LinearLayout lilaFragmenthomeWomo;              //女性运动
    @Bind(R.id.lila_fragmenthome_spst)
    LinearLayout lilaFragmenthomeSpst;              //运动资讯
    @Bind(R.id.lila_fragmenthome_fulo)
    LinearLayout lilaFragmenthomeFulo;              //全民乐动
    @Bind(R.id.lila_fragmenthome_reac)
    LinearLayout lilaFragmenthomeReac;              //健身资讯
    @Bind(R.id.lila_fragmenthome_figu)
    LinearLayout lilaFragmenthomeFigu;              //数据说话
    @Bind(R.id.lila_fragmenthome_fitr)
    LinearLayout lilaFragmenthomeFitr;              //运动部落

    /**
     * Banners are parsed only when errorinfo is empty (no error); an error reply is ignored. The data
     * field is turned back into JSON and then read as a List<Banner>.
     */
    private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (getActivity() == null) {
                return; // the user left the home page before the banners came
            }
            String jsonResult;
            JsonMsgOut jsonMsgOut = null;
            try {
                jsonResult = new String(responseBody, "UTF-8");
                jsonMsgOut = JsonUtil.fromJsonClass(jsonResult, JsonMsgOut.class);
                if (StringUtil.isEmpty(jsonMsgOut.errorinfo)) {
                    // The anonymous TypeToken subclass keeps the generic element type, which a
                    // plain List.class would lose, so each element is read as a Banner.
                    Type objectType = new TypeToken<List<Banner>>() {}.getType();
                    List<Banner> banners = JsonUtil.fromJsonListType(JsonUtil.toJson(jsonMsgOut.data), objectType);
                    // showBanners hides the view itself when the list is null or empty.
                    showBanners(banners);
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure, including a non-success status, shows a short network-error toast
                // with the status code passed along. The banner view is left as laid out.
                AppContext.showToastShort(R.string.network_error, statusCode);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Because the parent is null, the layout_ attributes on the root of fragment_home are
        // ignored.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before initViews and loadData, because the banner reply writes into
        // slidingPlayView. A new request goes out each time the view is recreated.
        ButterKnife.bind(this, view);
        initViews(view);
        loadData();
        return view;
    }

    /**
     * 处理首页各入口的点击事件。
     * 
     * @param v 被点击的视图组件对象。
     */
    @OnClick({R.id.main_search_imvi, R.id.lila_fragmenthome_inve,
            R.id.lila_fragmenthome_womo, R.id.lila_fragmenthome_spst,
            R.id.lila_fragmenthome_fulo, R.id.lila_fragmenthome_reac, R.id.lila_fragmenthome_figu,
            R.id.lila_fragmenthome_fitr, R.id.lila_fragmenthome_asor})
    @Override
    public void onClick(View v) {
        // Each case matches one id listed in the @OnClick annotation. The four news tiles all pass
        // column 1 and differ only in type.
        switch (v.getId()) {
            case R.id.main_search_imvi:
                AuthUtils.openSearch();
                break;

            case R.id.lila_fragmenthome_inve:
                openVenues();
                break;

            case R.id.lila_fragmenthome_asor:
                openAssociations();
                break;

            case R.id.lila_fragmenthome_womo:          //女性运动
                openNewsList(1, 9);
                break;

            case R.id.lila_fragmenthome_spst:          //运动资讯
                openNewsList(1, 4);
                break;

            case R.id.lila_fragmenthome_fulo:
                openFullLove();
                break;

            case R.id.lila_fragmenthome_reac:          //健身资讯
                openNewsList(1, 3);
                break;

            case R.id.lila_fragmenthome_figu:          //数据说话
                openNewsList(1, 10);
                break;

            case R.id.lila_fragmenthome_fitr:
                ContainerActivity.show(getActivity(), WonderfulRecordViewPagerFragment.class, null, -1);
                break;

            default:
                break;
        }
    }

    /**
     * 打开资讯列表。
     * @param column 频道id
     * @param type 资讯分类
     */
    private void openNewsList(int column, int type) {
        // Both values travel in a Bundle under the keys "type" and "column", so the receiving
        // activity reads them under those names.
        Intent intent = new Intent(getActivity(), NewsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("column", column);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openAssociations() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AssociationOrganizationActivity.class);
        // Unlike openNewsList, this helper and the two below start the activity through the host
        // activity rather than the fragment.
        getActivity().startActivity(intent);
    }

    private void openVenues() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VenueActivity.class);
        getActivity().startActivity(intent);
    }

    private void openFullLove() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PartnerActivity.class);
        getActivity().startActivity(intent);
    }

    private void openBrandMerchants(int column, String titileString) {
        Intent intent = new Intent(getActivity(), BrandActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", column);
        bundle.putString("title", titileString);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This runs once per view creation, so the crash-report user id reflects the login state at
     * that moment. A later login or logout does not update it here.
     */
    @Override
    public void initViews(View view) {
        //根据是否登录，分别设置SDK的用户编码值。如果已登录，则设置为对应的用户名；否则设置为“Not Login”。
        CrashReport.setUserId(AppContext.getInstance().isLogin() ?
                AppContext.get("user.name", "") : "Not Login");
    }

    @Override
    public void loadData() {
        // The reply is handled later by responseHandler, so onCreateView returns before any banner
        // is shown.
        ApiClient.getBannerList("0", responseHandler); //获取banner广告
    }

    /**
     * 使用广告轮播视图控件（AbSlidingPlayView），加载轮播的广告数据。
     *
     * @param banners 广告数据列表。
     */
    private void showBanners(List<Banner> banners) {
        int screenWidth = UiUtils.getScreenWidth(getActivity());

        //按照屏幕宽度和宽高比，设置轮播视图的尺寸
        double scale = 0.5;
        // The view is sized before the empty check, so it already has its screen-width size even
        // when it is then hidden.
        UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, scale);

        if (banners == null || banners.size() == 0) {
            slidingPlayView.setVisibility(View.GONE);
            return;
        }
        slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
        // The adapter gets the same screenWidth and scale, which keeps its pages consistent with
        // the view sized above.
        BannerPlayAdapter featuredPlayAdapter = new BannerPlayAdapter(getActivity(), screenWidth, scale, null, 0);
        for (Banner banner : banners) {
            // Each banner adds one page built from its picid and picurl, in list order.
            featuredPlayAdapter.addItem(banner.getPicid(), "", banner.getPicurl());
        }
        // The adapter is attached only after every page has been added, and playback starts last.
        featuredPlayAdapter.attachTo(slidingPlayView);
        slidingPlayView.startPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null, so the fragment keeps no view references once its view
        // hierarchy is destroyed.
        ButterKnife.unbind(this);
    }

}
