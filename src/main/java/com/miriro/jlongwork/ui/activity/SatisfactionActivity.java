package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.flow.FlowTagLayout;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Satisfaction rating of a customer-service session, opened from an evaluation invite in the
 * chat (started for result with ChatFragment.REQUEST_CODE_EVAL). The invite is the message
 * EXTRA_MSG_ID of the service conversation. Submitting sends the rating (1-5 stars) and the
 * comment back into that conversation as a text message whose ext "weichat" holds
 * {"ctrlType":"enquiry","ctrlArgs":{the invite's evaluation data, "summary", "detail"}}, then
 * finishes with RESULT_OK so the chat list refreshes.
 */
public class SatisfactionActivity extends BaseActivity {
    public static final String EXTRA_MSG_ID = "msgId";

    /**
     * Names of the star levels 1 to 5.
     */
    private static final String[] LEVEL_NAMES = {"非常不满意", "不满意", "一般", "满意", "非常满意"};

    @BindView(R.id.tv_cv_name)
    TextView tvCvName;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ratingBar1)
    RatingBar ratingBar1;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.id_flowlayout)
    FlowTagLayout idFlowlayout;
    @BindView(R.id.edittext)
    EditText edittext;

    /**
     * The evaluation invite; null when it is no longer in the conversation.
     */
    private Message inviteMessage;
    private boolean isSending;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_satisfaction;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected void activityCreated() {
        String msgId = getIntent().getStringExtra(EXTRA_MSG_ID);
        if (!TextUtils.isEmpty(msgId)) {
            for (Message message : ChatClient.getInstance().chatManager().getConversation(Constant.CHAT_IM).getAllMessages()) {
                if (msgId.equals(message.messageId())) {
                    inviteMessage = message;
                }
            }
        }
        AgentInfo agentInfo = inviteMessage == null ? null : MessageHelper.getAgentInfo(inviteMessage);
        if (agentInfo != null && !TextUtils.isEmpty(agentInfo.getNickname())) {
            tvCvName.setText(agentInfo.getNickname());
        }
        tvDescription.setText("请对本次服务做出评价");
        // The invite carries no tags to pick from.
        idFlowlayout.setVisibility(View.GONE);

        ratingBar1.setNumStars(LEVEL_NAMES.length);
        ratingBar1.setStepSize(1);
        ratingBar1.setRating(LEVEL_NAMES.length);
        tvLevelName.setText(LEVEL_NAMES[LEVEL_NAMES.length - 1]);
        ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At least one star is kept.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    return;
                }
                tvLevelName.setText(LEVEL_NAMES[(int) rating - 1]);
            }
        });
    }

    @OnClick(R.id.submit)
    void clickSubmit(View view) {
        if (isSending) {
            return;
        }
        int summary = Math.max(1, (int) ratingBar1.getRating());
        String detail = edittext.getText().toString().trim();
        String to = inviteMessage == null ? Constant.CHAT_IM : inviteMessage.from();

        String text = "满意度评价：" + LEVEL_NAMES[summary - 1] + (TextUtils.isEmpty(detail) ? "" : "，" + detail);
        Message message = Message.createTxtSendMessage(text, to);
        try {
            JSONObject ctrlArgs = getInviteArgs();
            ctrlArgs.put("summary", summary);
            ctrlArgs.put("detail", detail);
            message.setAttribute("weichat", new JSONObject().put("ctrlType", "enquiry").put("ctrlArgs", ctrlArgs));
        } catch (JSONException e) {
            JLongLogs.uploadError(e);
        }

        isSending = true;
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                isSending = false;
                ToastHelper.showTipNormal(mActivity, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * A copy of the invite's evaluation data (ext "msgtype":{"evaluation":{...}}), empty when
     * there is none.
     */
    private JSONObject getInviteArgs() {
        if (inviteMessage != null) {
            try {
                JSONObject evaluation = inviteMessage.getJSONObjectAttribute("msgtype").getJSONObject("evaluation");
                return new JSONObject(evaluation.toString());
            } catch (JSONException e) {
                // the invite carries no evaluation data
            }
        }
        return new JSONObject();
    }
}
