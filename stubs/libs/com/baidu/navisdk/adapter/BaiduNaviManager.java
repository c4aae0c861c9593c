// Stand-in for the Baidu navigation SDK's BaiduNaviManager: a plain navigator with no engine.
// init reports success at once; launchNavigator hands over to the app's guide screen through
// the route-plan listener when it gets a start and an end node, and keeps that route for it.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    private static BaiduNaviManager instance;
    private static boolean naviInited;

    private List<BNRoutePlanNode> routePlanNodes;

    private BaiduNaviManager() {
    }

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    /**
     * Calls back initStart, onAuthResult(0, ...) and initSuccess on the caller's thread.
     * The paths and speech arguments are not used; there is no engine.
     */
    public void init(Activity activity, String sdcardPath, String appFolderName,
            NaviInitListener listener, String ttsConfig, Handler ttsHandler,
            TTSPlayStateListener ttsStateListener) {
        if (listener != null) {
            listener.initStart();
            listener.onAuthResult(0, "ok");
        }
        naviInited = true;
        if (listener != null) {
            listener.initSuccess();
        }
    }

    /**
     * Needs at least a start and an end node. On success the listener's onJumpToNavigator opens
     * the app's guide screen; otherwise onRoutePlanFailed is called.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
            boolean realNavi, RoutePlanListener listener) {
        // Planning succeeds at once and the preference and realNavi arguments are not used,
        // whereas the SDK plans the route with its engine before it calls the listener.
        boolean planned = naviInited && activity != null && nodes != null && nodes.size() >= 2;
        if (planned) {
            routePlanNodes = nodes;
        }
        if (listener != null) {
            if (planned) {
                listener.onJumpToNavigator();
            } else {
                listener.onRoutePlanFailed();
            }
        }
        return planned;
    }

    /** The nodes of the route last planned, start first; the guide screen shows them. */
    public List<BNRoutePlanNode> getRoutePlanNodes() {
        return routePlanNodes;
    }
}
