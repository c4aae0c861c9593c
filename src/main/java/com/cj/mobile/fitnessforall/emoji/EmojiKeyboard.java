/*
 * A fragment holding a text field, a grid of emoji strings from a resource array and three
 * buttons. Tapping an emoji inserts it into the text; the send button passes the text to the host
 * activity, which must implement EmojiInputCallback because onClick casts to it. The face button
 * toggles the grid, and the toolbar button hides grid and soft keyboard before asking the host to
 * show its toolbar.
 */
package com.cj.mobile.fitnessforall.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.util.UiUtils;

/**
 * 表情键盘：输入框、表情面板、发送。发送和收起交给所在Activity（EmojiInputCallback）
 */
public class EmojiKeyboard extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EditText editText;
    private GridView emojiGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_emoji_keyboard, container, false);
        editText = (EditText) root.findViewById(R.id.et_emoji_input);
        emojiGrid = (GridView) root.findViewById(R.id.gv_emoji);
        emojiGrid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.emoji_item,
                getResources().getStringArray(R.array.emoji)));
        emojiGrid.setOnItemClickListener(this);
        root.findViewById(R.id.btn_emoji_toolbar).setOnClickListener(this);
        root.findViewById(R.id.btn_emoji_face).setOnClickListener(this);
        root.findViewById(R.id.btn_emoji_send).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // A host activity that is not an EmojiInputCallback throws ClassCastException here on the
        // first click.
        EmojiInputCallback callback = (EmojiInputCallback) getActivity();
        if (v.getId() == R.id.btn_emoji_toolbar) {
            hideKeyboard();
            callback.showToolbar();
        } else if (v.getId() == R.id.btn_emoji_face) {
            // Toggles the grid: visible becomes GONE, anything else becomes VISIBLE.
            emojiGrid.setVisibility(isKeyboardShowing() ? View.GONE : View.VISIBLE);
        } else if (editText.length() > 0) {
            callback.onInputText(editText.getText());
        }
    }

    /** 点击的表情插入到光标处 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Inserts at the selection start; with text selected, the emoji goes before the selection
        // instead of replacing it.
        editText.getText().insert(editText.getSelectionStart(), (String) parent.getItemAtPosition(position));
    }

    /** 表情面板是否显示 */
    public boolean isKeyboardShowing() {
        // False before onCreateView, while the grid is still null.
        return emojiGrid != null && emojiGrid.getVisibility() == View.VISIBLE;
    }

    /** 收起表情面板和软键盘 */
    public void hideKeyboard() {
        emojiGrid.setVisibility(View.GONE);
        UiUtils.hideSoftInput(getActivity(), editText);
    }

    public EditText getEditText() {
        return editText;
    }
}
