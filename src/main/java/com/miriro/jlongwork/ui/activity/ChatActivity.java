package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.even.HasMessageEvent;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.fragment.ChatFragment;

/**
 * Customer-service chat screen, opened through the kefu IntentBuilder (OpenActHelper.gotoChatAct).
 * It only hosts a ChatFragment, which gets the intent's extras (service IM number, visitor,
 * agent, title) as its arguments and draws the whole screen.
 */
public class ChatActivity extends BaseActivity {
    private ChatFragment chatFragment;

    @Override
    protected int initLayoutId() {
        // The fragment fills the content view, so the screen has no layout of its own.
        return 0;
    }

    @Override
    protected Activity initBindTarget() {
        return null;
    }

    @Override
    protected void activityCreated() {
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, chatFragment)
                .commit();
    }

    /**
     * The open chat's messages count as read, so the unread badges (tab and agent row) take the
     * remaining count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LiveEventBus.get().with(LiveEventKeys.HAS_MESSAGE).postValue(new HasMessageEvent(ChatClient.getInstance().chatManager().getUnreadMsgsCount()));
    }

    /**
     * The fragment's input menu handles back first (closing its panels), then the screen closes.
     */
    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        super.onBackPressed();
    }

    /**
     * Rows of the chat list start the evaluation screen from this activity, so its result is
     * handed to the fragment, which refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChatFragment.REQUEST_CODE_EVAL) {
            chatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
