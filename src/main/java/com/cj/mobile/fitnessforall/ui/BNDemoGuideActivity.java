/*
 * Shows a route summary: the start node passed in the intent and the last node of the navigation
 * manager's planned route, with both longitudes and latitudes filled into a string resource. The
 * back button closes the page.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;

import java.util.List;

/**
 * 导航页：显示导航引擎算好的路线，从传入的起点到目的地
 */
public class BNDemoGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bnguide;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_tevi)).setText(R.string.tips_navigation_title);
        findViewById(R.id.imgvi_back).setOnClickListener(this);
        BNRoutePlanNode start = (BNRoutePlanNode) getIntent()
                .getSerializableExtra(BNDemoMainActivity.ROUTE_PLAN_NODE_KEY);
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().getRoutePlanNodes();
        // The destination is the final node of the planned route, so the plan must hold at least
        // one node before this page opens.
        BNRoutePlanNode end = route.get(route.size() - 1);
        ((TextView) findViewById(R.id.txvi_bnguide_route)).setText(getString(R.string.tips_navigation_route,
                start.getLongitude(), start.getLatitude(), end.getLongitude(), end.getLatitude()));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
