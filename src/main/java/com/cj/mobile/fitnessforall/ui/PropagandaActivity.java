/*
 * Shows a promotional slideshow, built from a Propaganda object passed in the intent, until the
 * user taps a button or an optional countdown ends. loadData first checks a stored preference flag
 * and finishes at once if it is set. Otherwise readPropagandaInfo validates the extras and sorts
 * the items, and initPages inflates one page per item and may start the countdown. A pager adapter
 * serves those stored pages. Every exit sets RESULT_OK, and the back key is swallowed.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.Propaganda;
import com.cj.mobile.fitnessforall.bean.PropagandaList;
import com.cj.mobile.fitnessforall.util.ItemListHelper;
import com.cj.mobile.fitnessforall.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;

public class PropagandaActivity extends BaseActivity {
    @Bind(R.id.vipa_propagandaactivity_pager)
    ViewPager pager;
    @Bind(R.id.txvi_propagandaactivity_time)
    TextView time;

    /**
     * One inflated page per list item, in sorted order, so a page index is also an item index.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private int currentPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_propaganda;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    Propaganda propaganda;
    List<PropagandaList> propagandaList = new ArrayList<>();
    ItemListHelper<PropagandaList> listHelper = new ItemListHelper<>();
    /**
     * Countdown length in milliseconds; 0 when the object gives no value.
     */
    Long durationMs;

    public void readPropagandaInfo() {

        Bundle bundle = this.getIntent().getExtras();
        // A missing bundle, extra, object or list each finishes with RESULT_OK, the same result a
        // normal exit gives.
        if (bundle == null || bundle.getSerializable("propagandainfo") == null) {
            setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            propaganda = (Propaganda) bundle.getSerializable("propagandainfo");
            if (propaganda == null) {
                setResult(Activity.RESULT_OK);
                this.finish();
            } else if (propaganda.getPropagandalist() == null) {
                setResult(Activity.RESULT_OK);
                this.finish();
            }else {
                this.propagandaList = propaganda.getPropagandalist();
                // Pages are built after this sort, so page order follows getPropagandanum.
                listHelper.sort(propagandaList, "getPropagandanum", "");
                if(propaganda.getMsec()==null || "".equals(propaganda.getMsec())){
                    durationMs=0L;
                }else{
                    durationMs=propaganda.getMsec();
                }
            }
        }

    }



    private void initPages() {
        for (int i = 0; i < propagandaList.size(); i++) {
            this.pageViews.add(createPageView(i));
        }
        // One-second ticks; the countdown runs only when enabletime is "0", otherwise the screen
        // stays until a button is tapped.
        countDownTimer=new SkipCountDownTimer(durationMs, 1000);
        startCountdown();
    }
    public void startCountdown(){
        if("0".equals(propaganda.getEnabletime())){
            countDownTimer.start();
        }else if("1".equals(propaganda.getEnabletime())){
        }
    }
    /**
     * Each createPageView call overwrites these, so they end up holding the last page's buttons,
     * which onPageSelected toggles.
     */
    Button skipButton,enterButton;
    private View createPageView(int position) {
        LayoutInflater inflater = this.getLayoutInflater();
        View pageView = inflater.inflate(R.layout.propaganda_pager_header, null);
        ImageView img = (ImageView) pageView.findViewById(R.id.propaganda_pager_img);
        String url = propagandaList.get(position).getPropagandaurl();

        img.setTag(url);
        // kjframe loads the image at url into img; the tag ties the view to that url.
        new Core.Builder()
                .view(img)
                .url(url)
                .doTask();

        skipButton=(Button)pageView.findViewById(R.id.btn_propagandaactivity_skip);
        enterButton=(Button)pageView.findViewById(R.id.btn_propagandaactivity_enter_experience);
        skipButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        return pageView;
    }

    @Override
    public void onClick(View v) {
        // Storing the "haha" flag makes later launches finish at once in loadData.
        PreferenceUtils.put(PropagandaActivity.this, "haha", "haha");
        // Cancelled so onFinish cannot finish the screen a second time.
        countDownTimer.cancel();
        setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only by a button, the countdown, or missing data.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initData() {

    }
    @Override
    public void loadData() {
        String welcome = (String) PreferenceUtils.get(this, "haha", "");
        if (welcome != null && "haha".equals(welcome)) {
            // On this path initPages has not run yet, so the timer is normally still null.
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            setResult(Activity.RESULT_OK);
            this.finish();
            return;
        }
        readPropagandaInfo();
        // readPropagandaInfo may already have called finish(); stopping here avoids building pages
        // with no list.
        if (isFinishing()) {
            return;
        }
        initPages();

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public int getCount() {
                return propagandaList.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                // getCount equals the list size, so position is already a valid index and the
                // modulo leaves it unchanged.
                int pageIndex = position % pageViews.size();
                View pageView = pageViews.get(pageIndex);
                pager.removeView(pageView);
            }

            @Override
            public Object instantiateItem(View container, int position) {
                int pageIndex = position % PropagandaActivity.this.pageViews.size();
                View pageView = pageViews.get(pageIndex);

                // Each page is one stored View added and removed by identity, which
                // isViewFromObject relies on.
                pager.addView(pageView);
                return pageView;
            }
        };
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position % PropagandaActivity.this.pageViews.size();
                pager.setCurrentItem(PropagandaActivity.this.currentPage);
                // Reaching the last page (position 2 with three items) shows the enter button and
                // hides skip; swiping back does not undo this.
                if(position==propagandaList.size()-1){
                    enterButton.setVisibility(View.VISIBLE);
                    skipButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }
    private SkipCountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // A countdown left running would finish this screen after it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    这个参数表示：总共计时的时间，注意单位是毫秒
         * @param countDownInterval 这个参数表示：计时的时间间隔，每隔这段时间会回调一次onTick()方法
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * 这是倒计时结束后调用的方法，比如计时10S，则10S后，回调此方法
         */
        @Override
        public void onFinish() {

            // Timer expiry ends the screen with the same result as a button tap, but does not
            // store the flag.
            setResult(Activity.RESULT_OK);
            PropagandaActivity.this.finish();
        }

        /**
         * @param millisUntilFinished 这个参数表示：当前剩余总时间，注意单位仍然是毫秒
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 4999 ms shows "4s".
            int secondsLeft = Integer.parseInt(millisUntilFinished + "") / 1000;// 取得秒
            time.setText(secondsLeft+"s");
        }

    }




}
