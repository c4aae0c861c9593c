/*
 * Loads one association's members and shows them in a list grouped by initial letter. initViews
 * sets a placeholder title, shows the loading state and requests members for associationId.
 * Because that request uses the id read in initData, initData's extras must be read before it
 * runs. responseHandler parses the reply, puts the member count in the title, tags each member
 * with a pinyin-based letter, sorts by that letter and hands the list to MemberAdapter. The side
 * bar then jumps the list to the first member under a touched letter.
 */
package com.cj.mobile.fitnessforall.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.MemberAdapter;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.AssocMember;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.SideBar;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.cj.mobile.fitnessforall.wxapi.PinyinHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AssociationMemberActivity extends BaseActivity {

    @Bind(R.id.title_tevi)
    TextView txviTitle;
    /**
     * These default to empty strings. If the intent has no extras, the member request is sent with
     * "".
     */
    String associationId = "";
    String associationName = "";
    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;
    @Bind(R.id.lvst_choosecountryactivity_country)
    AbPullListView country;
    @Bind(R.id.tv_choosecountryactivity_dialog)
    TextView tvDialog;
    @Bind(R.id.ll_choosecountryactivity_sidrbar)
    SideBar mSideBar;
    /**
     * pinyinHelper and memberComparator are created in initData and used by the response handler.
     * adapter stays null until the first non-empty member list arrives.
     */
    private PinyinHelper pinyinHelper;
    private MemberComparator memberComparator;
    private MemberAdapter adapter = null;
    private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The loading layout is hidden before parsing, so it also clears when the server
            // answers with an error message.
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            try {
                String json = new String(responseBody, "UTF-8");

                JsonMsgOut jsonMsg = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
                // A reply with error info shows only the first error message as a toast and leaves
                // the list and title unchanged.
                if (StringUtil.isNotEmpty(jsonMsg.errorinfo)) {
                    AppContext.showToastShort(jsonMsg.errorinfo.get(0).getErrormessage());
                } else {
                    // The data part is turned back into a JSON string and parsed again by fastjson
                    // into the typed AssocMember result.
                    String result = JsonUtil.toJson(jsonMsg.data);
                    Log.e("DEVLOG", "AssocMember====" + result);

                    AssocMember memberResult = JSON.parseObject(result, AssocMember.class);
                    if (memberResult != null) {
                        Log.e("DEVLOG", memberResult.toString());
                        // For a count of 12 the title reads "协会成员(12)".
                        txviTitle.setText("协会成员" + "(" + memberResult.getCount() + ")");
                        // Letters must be assigned before sorting, because the comparator reads
                        // only each member's sort letter.
                        List<AssocMember.MemberlistBean> members = assignSortLetters(memberResult.getMemberlist());
                        Collections.sort(members, memberComparator);
                        showMembers(members);
                        for (AssocMember.MemberlistBean member : members) {
                            Log.e("DEVLOG", member.toString());
                        }

                    }
                }

            } catch (UnsupportedEncodingException e) {

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On a network failure only the error layout changes. Any list already shown is left
            // as it is.
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_member;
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
    public void initData() {
        pinyinHelper = PinyinHelper.getInstance();
        memberComparator = new MemberComparator();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            associationId = bundle.getString("associd", "");
            associationName = bundle.getString("assocname", "");

        }
        // Pull-to-refresh and load-more are both turned off, so the single request from initViews
        // is the only load.
        country.setPullRefreshEnable(false);
        country.setPullLoadEnable(false);

        // While a letter is touched, the side bar shows it in tvDialog.
        mSideBar.setTextView(tvDialog);
        // 设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no member is listed under that letter, and the list is left where it
                // is.
                if (position != -1) {
                    country.setSelection(position + 1);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // This placeholder title is replaced with the counted title once a successful reply
        // arrives.
        txviTitle.setText("协会成员");
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiClient.getAssocMembers(associationId, responseHandler);
    }

    @Override
    @OnClick(R.id.imgvi_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgvi_back:
                onBackPressed();
                break;
        }
    }

    /**
     * An empty list only hides the side bar and keeps any rows shown before. The first non-empty
     * list creates the adapter, and later ones reuse it with new data.
     */
    private void showMembers(List<AssocMember.MemberlistBean> members) {
        if (StringUtil.isNotEmpty(members)) {
            mSideBar.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new MemberAdapter(this, members);
                country.setAdapter(adapter);
            } else {
                adapter.setMembers(members);
                adapter.notifyDataSetChanged();
            }

        } else {
            mSideBar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty list for null input. Otherwise it returns a new list of the same member
     * objects, each tagged in place with a sort letter. A name whose pinyin starts with "zhang"
     * gets "Z". One starting with a digit or other non-letter gets "#".
     */
    private List<AssocMember.MemberlistBean> assignSortLetters(List<AssocMember.MemberlistBean> members) {
        if (members == null) {
            return new ArrayList<AssocMember.MemberlistBean>();
        }
        List<AssocMember.MemberlistBean> list = new ArrayList<AssocMember.MemberlistBean>();
        for (int i = 0; i < members.size(); i++) {
            AssocMember.MemberlistBean member = members.get(i);

            //汉字转换成拼音
            String pinyin = pinyinHelper.getPinyin(member.getName());
            // The first character of the pinyin is uppercased. "zhang" gives "Z", while a digit
            // stays unchanged and is sent to "#" below.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                member.setSortLetters(sortString.toUpperCase());
            } else {
                member.setSortLetters("#");
            }
            list.add(member);
        }
        return list;
    }

    /**
     * A raw Comparator that casts both arguments to members. It must only be used on lists of
     * AssocMember.MemberlistBean.
     */
    class MemberComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            AssocMember.MemberlistBean o1 = (AssocMember.MemberlistBean) lhs;
            AssocMember.MemberlistBean o2 = (AssocMember.MemberlistBean) rhs;
            return compareMembers(o1, o2);
        }

        public int compareMembers(AssocMember.MemberlistBean lhs,
                                  AssocMember.MemberlistBean rhs) {
            // Equal letters compare as 0, and Collections.sort is stable, so members sharing a
            // letter keep the order the server sent. "@" sorts first and "#" sorts last. For
            // example, "#" against "A" returns 1, so "#" goes after "A".
            if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
                return 0;
            } else if (lhs.getSortLetters().equals("@")
                    || rhs.getSortLetters().equals("#")) {
                return -1;
            } else if (lhs.getSortLetters().equals("#")
                    || rhs.getSortLetters().equals("@")) {
                return 1;
            } else {
                // Otherwise the letters compare alphabetically, so "A" against "B" is negative.
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        }
    }

}
