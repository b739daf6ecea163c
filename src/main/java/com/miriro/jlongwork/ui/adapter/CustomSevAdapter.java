package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.CustomSev;
import com.miriro.jlongwork.even.HasMessageEvent;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for customer-service chat entries, one row layout for every position.
 */
public class CustomSevAdapter extends BaseRecycleAdapter {
    private Context context;
    private List<CustomSev> list = new ArrayList<>();
    private LayoutInflater inflater;

    public CustomSevAdapter(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_custom_sev_list, parent, false);
        return new CSViewHolder(view);
    }

    /**
     * The count comes from the list given to setCSList, not from the base adapter.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setCSList(List<CustomSev> list) {
        this.list = list;
        setDatas(list);
    }

    class CSViewHolder extends BaseRecViewHolder {
        CustomSev customSev;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_header)
        SimpleDraweeView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_un_read)
        TextView tvCount;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        CSViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T t) {
            super.setData(t);
            customSev = (CustomSev) t;
            FrescoBuilder.Start(context, ivHeader, customSev.getImg())
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_default_header))
                    .setIsCircle(true).build();
            tvName.setText(customSev.getNickname());
            // dealMsg can leave the text empty, either on an exception or when the memo is empty,
            // so the memo is the fallback.
            if (customSev.getNewMsg() != null) {
                dealMsg(customSev.getNewMsg(), tvDescription);
                if (TextUtils.isEmpty(tvDescription.getText().toString())) {
                    tvDescription.setText(customSev.getMemo());
                }
            } else {
                tvDescription.setText(customSev.getMemo());
            }
            // The badge is hidden only for exactly 0. Any other value is shown as is.
            if (customSev.getNewMsgCount() != 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(customSev.getNewMsgCount()));
            } else {
                tvCount.setVisibility(View.GONE);
            }
            // The listener reads the customSev field at click time, so it always opens the item
            // bound most recently.
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        JLongLogs.e("--Typename--" + customSev.getTypename() + customSev.getEmail());
                        OpenActHelper.getInstance(context).openChatAct(customSev);
                    } catch (Exception e) {
                        JLongLogs.uploadError(e);
                    }
                }
            });

        }

        /**
         * Writes a one-line preview of the message. Unknown non-text types fall back to the memo.
         */
        private void dealMsg(Message message, TextView tvDescription) {
            String text = "";
            try {
                switch (message.getType()) {
                    case TXT:
                        switch (MessageHelper.getMessageExtType(message)) {
                            case RobotMenuMsg:
                                text = customSev.getMemo();
                                break;
                            case BigExpressionMsg:
                                text = context.getString(R.string.message_type_custom_emoji);
                                break;
                            case CustomEmojiMsg:
                                text = context.getString(R.string.noti_text_expression);
                                break;
                            case ArticlesMsg:
                                text = context.getString(R.string.message_type_articles);
                                break;
                            case ToCustomServiceMsg:
                                text = customSev.getMemo();
                                break;
                            default:
                                // Returns early so the setText after the switch cannot overwrite
                                // the formatted text with "".
                                tvDescription.setText(SmileUtils.getSmiledText(context, trim_n(((EMTextMessageBody) message.body()).getMessage())));
                                return;
                        }
                        break;
                    case IMAGE:
                        text = context.getString(R.string.message_type_image);
                        break;
                    case FILE:
                        text = context.getString(R.string.message_type_file);
                        break;
                    case VOICE:
                        text = context.getString(R.string.message_type_voice);
                        break;
                    case VIDEO:
                        text = context.getString(R.string.message_type_video);
                        break;
                    default:
                        text = customSev.getMemo();
                }
            } catch (Exception e) {
                JLongLogs.uploadError(e);
                text = "";
            }
            tvDescription.setText(text);
        }

    }

    /**
     * Only the first entry gets the count and last message. An empty list is left untouched.
     * Without a prior login no conversation is read and the stored message is cleared.
     */
    public void setNewMsg(HasMessageEvent event) {
        if (!list.isEmpty()) {
            list.get(0).setNewMsgCount(event.getCount());
            if (ChatHelper.isLoggedInBefore()) {
                Conversation conversation = ChatClient.getInstance().chatManager().getConversation(Constant.CHAT_IM);
                list.get(0).setNewMsgStr(conversation.getLastMessage());
            } else {
                list.get(0).setNewMsgStr(null);
            }
            // Rebinds every row, not just the first.
            notifyDataSetChanged();
        }
    }

    // Collapses runs of blank lines, then joins the remaining lines with spaces
    private String trim_n(String content) {
        // Example: "a\n\n\nb" becomes "a\n\nb", then "a\nb" on recursion, then "a b". A null
        // content throws.
        String n = content.replace("\n\n", "\n");
        if (n.contains("\n\n")) {
            n= trim_n(n);
        }
        if (n.contains("\n")) {
            return n.replace("\n", " ");
        } else {
            return n;
        }
    }
}
