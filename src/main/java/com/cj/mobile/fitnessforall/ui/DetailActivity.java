/*
 * Hosts one detail fragment chosen by an int extra under DISPLAY_TYPE_KEY, and a bottom area that
 * alternates between toolbarFragment and emojiKeyboard inside R.id.emoji_keyboard. initContent
 * places the child fragment and keeps it as emojiListener, to which typed input and most toolbar
 * actions are forwarded. The write and change actions slide the emoji keyboard in, and showToolbar
 * slides the toolbar back. The back key first closes the keyboard, then clears a tag on its edit
 * text, and only after that leaves the page.
 */
package com.cj.mobile.fitnessforall.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.base.DetailActionHandler;
import com.cj.mobile.fitnessforall.emoji.EmojiInputCallback;
import com.cj.mobile.fitnessforall.emoji.EmojiKeyboard;
import com.cj.mobile.fitnessforall.emoji.ToolbarFragment;
import com.cj.mobile.fitnessforall.fragment.CommentFragment;
import com.cj.mobile.fitnessforall.fragment.EventDetailFragment;
import com.cj.mobile.fitnessforall.fragment.NewsFragment;
import com.cj.mobile.fitnessforall.fragment.QuestionFragment;
import com.cj.mobile.fitnessforall.fragment.SoftwareFragment;

/**
 * Showing a detailed information. {@link NewsFragment} {@link QuestionFragment}
 * {@link SoftwareFragment}
 * 
 */
public class DetailActivity extends BaseActivity implements EmojiInputCallback {

	/**
	 * Display types read from the Intent; only 0, 2, 3, 5 and 10 map to a fragment.
	 */
	public final static int TYPE_NEWS = 0x00;

	public final static int TYPE_RESERVED_1 = 0x01;

	public final static int TYPE_SOFTWARE = 0x02;

	public final static int TYPE_QUESTION = 0x03;

	public final static int TYPE_RESERVED_4 = 0x04;

	public final static int TYPE_EVENT_DETAIL = 0x05;

	public final static int TYPE_RESERVED_6 = 0x06;

	public final static int TYPE_RESERVED_7 = 0x07;

	public final static int TYPE_RESERVED_8 = 0x08;

	public final static int TYPE_RESERVED_9 = 0x09;

	public final static int TYPE_COMMENT = 0x0A;

	/**
	 * 页面显示类型的Intent参数键
	 */
	public final static String DISPLAY_TYPE_KEY = "BUNDLE_KEY_DISPLAY_TYPE";

	/**
	 * Created once with the activity; the same two instances are put back into the bottom
	 * container on every swap.
	 */
	public EmojiKeyboard emojiKeyboard = new EmojiKeyboard();
	public ToolbarFragment toolbarFragment = new ToolbarFragment();

	/**
	 * Holds the child fragment when it implements EmojiInputCallback, otherwise a listener that
	 * ignores input.
	 */
	private EmojiInputCallback emojiListener;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_detail;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected int getTitleResId() {
		return R.string.actionbar_title_detail;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);

		BaseFragment childFragment = null;
		int titleResId = 0;

		// A missing extra means TYPE_NEWS.
		int displayType = getIntent().getIntExtra(DISPLAY_TYPE_KEY, TYPE_NEWS);
		switch (displayType) {
		case TYPE_NEWS:
			childFragment = new NewsFragment();
			titleResId = R.string.actionbar_title_news;
			break;

		// The reserved types 1, 4 and 6 to 9 leave childFragment null: there is nothing to show,
		// so the page closes (below).
		case TYPE_RESERVED_1:
			break;

		case TYPE_SOFTWARE:
			childFragment = new SoftwareFragment();
			titleResId = R.string.actionbar_title_software;
			break;

		case TYPE_QUESTION:
			childFragment = new QuestionFragment();
			titleResId = R.string.actionbar_title_question;
			break;

		case TYPE_RESERVED_4:
			
			break;

		case TYPE_EVENT_DETAIL:
			childFragment = new EventDetailFragment();
			titleResId = R.string.actionbar_title_event_detail;
			break;

		case TYPE_RESERVED_6:
			break;

		case TYPE_RESERVED_7:
			break;

		case TYPE_RESERVED_8:
			break;

		case TYPE_RESERVED_9:
			break;

		case TYPE_COMMENT:
			childFragment = new CommentFragment();
			titleResId = R.string.actionbar_title_comment;
			break;
		}

		// A value matching no case, for example 11, also leaves childFragment null and closes the
		// page.
		if (childFragment == null) {
			finish();
			return;
		}
		setActionBarTitle(titleResId);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container, childFragment);
		// commitAllowingStateLoss lets the transaction run even after the activity state was
		// saved, where commit would throw, at the cost of the change not being restored.
		fragmentTransaction.commitAllowingStateLoss();
		if (childFragment instanceof EmojiInputCallback) {
			emojiListener = (EmojiInputCallback) childFragment;
		} else {
			// The no-op listener lets onInputText and showToolbar forward without a null check.
			emojiListener = new EmojiInputCallback() {
				@Override
				public void onInputText(Editable e) {
				}

				@Override
				public void showToolbar() {
					
				}
			};
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void initViews() {
		// The toolbar is the first thing shown in the bottom area.
		getSupportFragmentManager().beginTransaction().replace(R.id.emoji_keyboard, toolbarFragment).commit();

		toolbarFragment.setToolbarActionListener(new ToolbarFragment.ToolbarActionListener() {
			@Override
			public void onActionClick(ToolbarFragment.ToolAction action) {
				switch (action) {
				// Both actions replace the toolbar with the emoji keyboard using the slide
				// animations; showToolbar reverses this.
				case ACTION_CHANGE:
				case ACTION_WRITE_COMMENT:
					getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.footer_menu_slide_in, R.anim.footer_menu_slide_out)
							.replace(R.id.emoji_keyboard, emojiKeyboard).commit();
					break;
				// These four actions cast emojiListener, so they rely on the child fragment
				// implementing DetailActionHandler as well as EmojiInputCallback.
				case ACTION_VIEW_COMMENT:
					((DetailActionHandler) emojiListener).handleViewComment();
					break;
				case ACTION_SHARE:
					((DetailActionHandler) emojiListener).handleShare();
					break;
				case ACTION_FAVORITE:
					((DetailActionHandler) emojiListener).handleFavorite();
					break;
				case ACTION_REPORT:
					((DetailActionHandler) emojiListener).handleReport();
					break;
				}
			}
		});
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onInputText(Editable e) {
		// Text typed in the emoji keyboard is passed straight to the child fragment.
		emojiListener.onInputText(e);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Each branch consumes the key; a NullPointerException from the keyboard is
                // ignored and the key falls through to the default handling.
                if (emojiKeyboard.isKeyboardShowing()) {
                    emojiKeyboard.hideKeyboard();
                    return true ;
                } else if (emojiKeyboard.getEditText().getTag() != null) {
                    emojiKeyboard.getEditText().setTag(null);
                    emojiKeyboard.getEditText().setHint("说点什么吧");
                    return true ;
                }
            } catch (NullPointerException e) {}
		}
		return super.onKeyDown(keyCode, event) ;
	}

	public void setToolbarState(int viewType) {
		// Any exception from updateState is swallowed, so callers get no failure signal.
		try {
			toolbarFragment.updateState(viewType);
		} catch (Exception e) {
		}
	}

	@Override
	public void showToolbar() {
		// Replaces the emoji keyboard with the toolbar using the same slide animations.
		getSupportFragmentManager().beginTransaction()
		.setCustomAnimations(R.anim.footer_menu_slide_in, R.anim.footer_menu_slide_out)
		.replace(R.id.emoji_keyboard, toolbarFragment)
		.commit();
	}

}
