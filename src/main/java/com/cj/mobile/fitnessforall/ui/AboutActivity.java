/*
 * Shows the about screen: the title from a string resource, an app version line made of a
 * localized label plus the version name, and a back image that closes the activity. The view
 * fields are filled by the generated binder. initViews wires the back image to onClick, which
 * toasts the screen size for the version view and calls finish for the back image.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.util.NetworkUtils;
import com.cj.mobile.fitnessforall.util.UiUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_tevi)
    TextView txtviTitle;
    @Bind(R.id.imgvi_back)
    ImageView back;

    @Bind(R.id.txtvi_version)
    TextView version;
    @Bind(R.id.version)
    TextView ver;

    /**
     * The layout must contain all four bound ids, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }


    @Override
    public void initData() {

    }

    /**
     * With swipe-back turned off, closing the screen goes through the back image or the activity's
     * normal back handling.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onClick(View v)
    {
        // Only the back image is registered with this listener in initViews, so a tap on the
        // version view reaches here only if it is also given this listener.
        switch (v.getId()) {
            case R.id.version:
                // Both sizes come from UiUtils and are shown together in a single toast.
                int width =  UiUtils.getScreenWidth(AboutActivity.this);
                int height = UiUtils.getScreenHeight(AboutActivity.this);
                AppContext.showToast("宽度："+width+"；高度："+height);
                break;
            case R.id.imgvi_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        back.setOnClickListener(this);
        // The title comes from the string resource, so it follows the device locale.
        txtviTitle.setText(getResources().getString(R.string.about_title));
        String versionName = NetworkUtils.getVersionName();
        // The label and the version name are joined by four spaces, so the result is the label,
        // the spaces, and then the name.
        version.setText(UiUtils.getStringRes(AboutActivity.this, R.string.about_appversion) + "    " + versionName);
        // GONE also removes the second version view from the layout, so it takes up no space.
        ver.setVisibility(View.GONE);
    }

}
