// Stand-in for the customer-service chat SDK (Hyphenate kefu): the chat input menu, built in code: a "+" button
// opening the extend menu (shown once init() finds items registered), an EditText and a "发送" (send) button that
// hands the text to ChatInputMenuListener.onSendMessage and clears the field. There is no voice recorder and no
// expression panel, so onRecorderCompleted / onBigExpressionClicked / onOpenCameraClicked are never called.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.helpdesk.emojicon.Emojicon;

public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(Emojicon emojicon);

        void onRecorderCompleted(float seconds, String filePath);

        void onOpenCameraClicked();
    }

    private final EditText editText;
    private final Button moreButton;
    private final ExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        extendMenu = new ExtendMenu(context);
        extendMenu.setVisibility(GONE);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        moreButton = new Button(context);
        moreButton.setText("+");
        moreButton.setVisibility(GONE);
        moreButton.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        editText = new EditText(context);
        editText.setMaxLines(4);
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content) && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        line.addView(moreButton);
        line.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        line.addView(sendButton);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds an extend-menu button (text and icon are the app's resource ids). */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, int viewId,
                                       ExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, viewId, listener);
    }

    /** Call after registering the extend-menu items: the "+" button shows when there are any. */
    public void init() {
        moreButton.setVisibility(extendMenu.getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void setInputMessage(String message) {
        editText.setText(message);
        editText.setSelection(editText.getText().length());
    }

    public boolean isVoiceRecording() {
        return false;
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    /** Closes the extend menu; true when it was open (the back press is used up). */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() == VISIBLE) {
            extendMenu.setVisibility(GONE);
            return true;
        }
        return false;
    }
}
