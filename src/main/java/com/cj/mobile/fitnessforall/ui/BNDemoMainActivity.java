/*
 * Opens turn-by-turn navigation from the saved current position to a destination passed in the
 * launching Intent. onCreate reads the destination, prepares SDK directories and starts engine
 * initialization. The init callback's initSuccess applies settings and plans a route, the route
 * listener then opens BNDemoGuideActivity for a result, and its return closes this screen. A
 * failed engine init or a failed route plan also closes the screen after a toast. TTS start and
 * end events arrive through both ttsHandler and ttsStateListener, and each is shown as a toast.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.util.FileUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BNDemoMainActivity extends Activity {

    /**
     * Passed to FileUtil.initDirs together with the SD card path, and again to
     * BaiduNaviManager.init.
     */
    private static final String SDK_DEMO_TAG = "BNSDKSimpleDemo";

    private String sdkPath = null;
    /**
     * Set inside onAuthResult and read later by the posted Runnable, so the toast shows whatever
     * message was stored last.
     */
    private String authMessage = null;

    /**
     * Destination as text from the Intent extras; each stays empty when absent, and
     * launchRoutePlan parses latitude and longitude with Double.parseDouble, which throws on empty
     * or non-numeric text.
     */
    private String latitude = "";
    private String longitude = "";
    private String title = "";
    private String address = "";

    /**
     * Handed to BaiduNaviManager.init; message what 1 toasts TTS playback start, 2 toasts its end,
     * and other codes are ignored.
     */
    private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1: {
                showToast("Handler : TTS play start");
                break;
            }
            case 2: {
                showToast("Handler : TTS play end");
                break;
            }
            default:
                break;
            }
        }
    };

    private BaiduNaviManager.TTSPlayStateListener ttsStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            showToast("TTSPlayStateListener : TTS play end");
        }

        @Override
        public void playStart() {
            showToast("TTSPlayStateListener : TTS play start");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bndm);
        BNOuterLogUtil.setLogSwitcher(true);

        // 得到传递过来的目的地坐标
        Bundle extras = this.getIntent().getExtras();
        // A launch without extras keeps all four destination fields empty.
        if (extras != null) {
            latitude = extras.getString("latitude", "");
            longitude = extras.getString("longitude", "");
            title = extras.getString("title", "");
            address = extras.getString("address", "");
        }
        // 获取sdk路径
        sdkPath = FileUtil.getSdcardDir();
        // The engine is initialized only when the directories could be prepared; otherwise the
        // screen stays open with nothing started.
        if (FileUtil.initDirs(sdkPath, SDK_DEMO_TAG)) {
            initNavi();
        }
    }

    protected void onResume() {
        super.onResume();

    }

    /**
     * Posts the toast to the UI thread, so it can be called from SDK callbacks running on other
     * threads.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BNDemoMainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initNavi() {
        BaiduNaviManager.getInstance().init(this, sdkPath, SDK_DEMO_TAG, new BaiduNaviManager.NaviInitListener() {

            @Override
            public void onAuthResult(int status, String msg) {
                // Status 0 counts as a successful key check; any other status appends the SDK's
                // message to the failure text.
                if (0 == status) {
                    authMessage = "key校验成功!";
                } else {
                    authMessage = "key校验失败, " + msg;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BNDemoMainActivity.this, authMessage, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void initStart() {
                Toast.makeText(BNDemoMainActivity.this, "百度导航引擎初始化开始", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void initSuccess() {
                Toast.makeText(BNDemoMainActivity.this, "百度导航引擎初始化成功", Toast.LENGTH_SHORT).show();
                // Settings and route planning run only after the engine reports success.
                configureNavi();
            }

            @Override
            public void initFailed() {
                Toast.makeText(BNDemoMainActivity.this, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, null, ttsHandler, ttsStateListener);
    }

    /**
     * 封装算路需要的数据
     */
    private void launchRoutePlan(BNRoutePlanNode.CoordinateType cType) {
        // 获取当前位置信息
        double sLong = StringUtil.toDouble(AppContext.getInstance().getProperty("longitude"), 0.0);
        double sLant = StringUtil.toDouble(AppContext.getInstance().getProperty("latitude"), 0.0);
        // 获取指定位置信息
        double eLong = Double.parseDouble(longitude);
        double eLant = Double.parseDouble(latitude);

        // Nodes take longitude first, then latitude; both use the caller's coordinate type, which
        // is BD09LL when called from configureNavi.
        BNRoutePlanNode sNode = new BNRoutePlanNode(sLong, sLant, "", null, cType);
        BNRoutePlanNode eNode = new BNRoutePlanNode(eLong, eLant, "", null, cType);
        if (sNode != null && eNode != null) {
            // The list order is start node, then end node.
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            // 发起算路操作
            BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true, new DemoRoutePlanListener(sNode));
        }
    }

    private void configureNavi() {
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(1);

        // Checks the engine state again before planning a route.
        if (BaiduNaviManager.isNaviInited()) {
            launchRoutePlan(BNRoutePlanNode.CoordinateType.BD09LL);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the guide screen closes this screen too, whatever the resultCode, so
        // leaving navigation returns past this screen.
        if (requestCode == REQ_NAVI) {
            finish();
        }
    }

    /**
     * 算路监听
     */
    public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        /**
         * Start node of the planned route, forwarded to the guide screen.
         */
        private BNRoutePlanNode mBNRoutePlanNode = null;

        public DemoRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
            Intent intent = new Intent(BNDemoMainActivity.this, BNDemoGuideActivity.class);
            Bundle bundle = new Bundle();
            // BNDemoGuideActivity receives the start node as a Serializable under
            // ROUTE_PLAN_NODE_KEY; REQ_NAVI ties its result to onActivityResult.
            bundle.putSerializable(ROUTE_PLAN_NODE_KEY, mBNRoutePlanNode);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQ_NAVI);
        }

        @Override
        public void onRoutePlanFailed() {
            Toast.makeText(BNDemoMainActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Request code that onActivityResult matches.
     */
    private static final int REQ_NAVI = 1001;
    public static final String ROUTE_PLAN_NODE_KEY = "routePlanNode";
}
