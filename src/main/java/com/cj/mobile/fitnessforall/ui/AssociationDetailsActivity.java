/*
 * Shows one association's header and links to its sub-screens. initData reads the association id,
 * name and a banner string from the launching intent, and finishes the activity if there are no
 * extras. It writes the name into the title text and builds a sliding banner whose height is half
 * the screen width. Six rows, bound by the generated binder, route through onClick. Each row
 * starts another screen with the extras "associd" and "assocname". The three news rows also add
 * "type" 0, 1 or 2.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class AssociationDetailsActivity extends BaseActivity {

    @Bind(R.id.absp_assocdetails_layout)
    AbSlidingPlayView slidingPlayView;
    @Bind(R.id.txvi_assocdetails_assoc)
    TextView txviAssocdetailsAssoc;
    @Bind(R.id.txvi_assocdetails_tips)
    TextView txviAssocdetailsTips;
    @Bind(R.id.rela_assocdetails_introduce)
    LinearLayout relaAssocdetailsIntroduce;
    @Bind(R.id.rela_assocdetails_match)
    LinearLayout relaAssocdetailsMatch;
    @Bind(R.id.rela_assocdetails_activity)
    LinearLayout relaAssocdetailsActivity;
    @Bind(R.id.rela_assocdetails_remember)
    LinearLayout relaAssocdetailsRemember;
    @Bind(R.id.rela_assocdetails_member)
    LinearLayout relaAssocdetailsMember;
    @Bind(R.id.rela_assocdetails_join)
    LinearLayout relaAssocdetailsJoin;
    /**
     * Both start as empty strings and are read with an empty default, so the intents built below
     * carry "" rather than null when the caller omitted them.
     */
    private String associationId = "";
    private String associationName = "";

    /**
     * The layout must contain every id that the binder looks up, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_details;
    }

    @Override
    protected boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // Without extras there is no association to show, so the activity closes instead of
        // rendering an empty header.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // "assoc" is read without a default and may be null. showBanner treats null or empty
            // as "no banner" and hides the view.
            String banner = bundle.getString("assoc");
            associationId = bundle.getString("associd", "");
            associationName = bundle.getString("assocname", "");
            txviAssocdetailsAssoc.setText(associationName);
            loadBanner(banner);

        } else {
            finish();
        }
    }

    public void loadBanner(String banner) {
        showBanner(banner);
    }

    /**
     * An empty url returns before the view is made visible, so its visibility stays as it was.
     * Otherwise the bitmap loader shows pic_bg first and the callback sets the loaded bitmap when
     * it is non-null.
     */
    private void loadImage(final ImageView imageView, String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        Core.getKJBitmap().display(imageView, url, R.drawable.pic_bg, 0, 0, new BitmapCallBack() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                super.onSuccess(bitmap);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.rela_assocdetails_introduce, R.id.rela_assocdetails_match, R.id.rela_assocdetails_activity, R.id.rela_assocdetails_remember, R.id.rela_assocdetails_member, R.id.rela_assocdetails_join})
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.rela_assocdetails_introduce:
                startIntroduceActivity();
                break;
            case R.id.rela_assocdetails_match:
                // The match, activity and remember rows share one news screen and differ only in
                // the type sent: 0, 1 and 2 respectively.
                startNewsList(0);
                break;
            case R.id.rela_assocdetails_activity:
                startNewsList(1);
                break;
            case R.id.rela_assocdetails_remember:
                startNewsList(2);
                break;
            case R.id.rela_assocdetails_member:
                startMemberActivity();
                break;
            case R.id.rela_assocdetails_join:
                startJoinNoticeActivity();
                break;
        }
    }

    /**
     * Passes on the same id and name that were received, so the next screen can load the same
     * association.
     */
    private void startIntroduceActivity() {
        Intent intent = new Intent(AssociationDetailsActivity.this, AssociationIntroduceActivity.class);
        intent.putExtra("associd", associationId);
        intent.putExtra("assocname", associationName);
        startActivity(intent);
    }

    /**
     * listType is sent under "type", so its value decides which list the news screen is asked for.
     */
    private void startNewsList(int listType) {
        Intent intent = new Intent(AssociationDetailsActivity.this, AssociationNewsListActivity.class);
        intent.putExtra("associd", associationId);
        intent.putExtra("assocname", associationName);
        intent.putExtra("type", listType);
        startActivity(intent);
    }

    private void startJoinNoticeActivity() {
        Intent intent = new Intent(AssociationDetailsActivity.this, JoinNoticeAssociationActivity.class);
        intent.putExtra("associd", associationId);
        intent.putExtra("assocname", associationName);
        startActivity(intent);
    }

    private void startMemberActivity() {
        Intent intent = new Intent(AssociationDetailsActivity.this, AssociationMemberActivity.class);
        intent.putExtra("associd", associationId);
        intent.putExtra("assocname", associationName);
        startActivity(intent);
    }

    private void showBanner(String banner) {

        // The banner is sized before the empty check. With a 1080 px screen and ratio 1/2 it
        // becomes 1080 × 540.
        int mScreenWidth = UiUtils.getScreenWidth(this);
        double aspectRatio = (double) 1 / 2;
        // 设置宽高比
        UiUtils.setWidthWithAspectRatio(slidingPlayView, mScreenWidth, aspectRatio);
        // An empty banner hides the view and returns early, so startPlay is never called for it.
        if (StringUtil.isEmpty(banner)) {
            slidingPlayView.setVisibility(View.GONE);
            return;
        }


        // Places the page indicator on the right side of the banner.
        slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
        if (!StringUtil.isEmpty(banner)) {

            // The adapter is given the screen width and the same ratio, so its images match the
            // view's size, with icon_join passed as the adapter's drawable. It receives exactly
            // one item, whose last argument is the banner string, and is then attached to the
            // view.
            BannerPlayAdapter adapter = new BannerPlayAdapter(AssociationDetailsActivity.this, mScreenWidth,
                    aspectRatio, null, R.drawable.icon_join);
            adapter.addItem("1001", "", banner);
            adapter.attachTo(slidingPlayView);

        } else {
            View mPlayView = LayoutInflater.from(AssociationDetailsActivity.this).inflate(R.layout.play_view_item, null);
            ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);

            mPlayImage.setImageResource(R.drawable.icon_join);

            ViewGroup.LayoutParams params = mPlayImage.getLayoutParams();
            params.width = mScreenWidth;
            params.height = (int) (mScreenWidth * aspectRatio);
            mPlayImage.setLayoutParams(params);
            mPlayImage.setPadding(0, 0, 0, 0);
            // 添加view
            slidingPlayView.addView(mPlayView);
        }
        // 开始轮播
        slidingPlayView.startPlay();
    }

}
