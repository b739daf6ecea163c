package com.miriro.jlongwork.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.model.AgentInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.helpdesk.util.Log;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.even.ChatDisEvent;
import com.miriro.jlongwork.even.HasMessageEvent;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.mvp.presenter.PublicPresenter;
import com.miriro.jlongwork.net.resp.TokenResp;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.utils.JLongLogs;

import java.util.List;

import org.json.JSONObject;

public class ChatHelper {
    private static final String TAG = "ChatHelper";
    private Context context;
    private static ChatHelper instance = new ChatHelper();
    /**
     * SDK提供UI显示的相关接口入口
     */
    private UIProvider _uiProvider;
    private int unReadCount = 0;

    private ChatHelper() {
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public synchronized static ChatHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        JLongLogs.e("CHAT_APP_KEY : " + Constant.CHAT_APP_KEY);
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(Constant.CHAT_APP_KEY);
        options.setTenantId(Constant.TENANT_ID);
        //----------------------------------------以上为必填项-----------------------------------------
        //开启坐席输入状态回调（对方正在输入）
        options.showAgentInputState();
        //开启坐席显示等待人数
        options.showVisitorWaitCount();
        //关闭sdk的控制台日志
        options.setConsoleLog(false);
        /**
         * SDK初始化，成功后再初始化UI及监听
         */
        boolean initStatus = ChatClient.getInstance().init(context, options);
        if (initStatus) {
            _uiProvider = UIProvider.getInstance();
            UIProvider.getInstance().init(context);
            //设置用户信息提供者
            UIProvider.getInstance().setUserProfileProvider(userProfileProvider);
            initNotify();
            // 注册消息及连接监听
            registerInit();
        }
    }

    private void initNotify() {
        _uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                //修改标题,这里使用默认
                return null;
            }

            @Override
            public int getSmallIcon(Message message) {
                //设置小图标，这里为默认
                return 0;
            }

            @Override
            public String getDisplayedText(Message message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", context.getString(R.string.noti_text_expression));
                }
                return message.from() + ": " + ticker;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                //修改子标题，显示未读数和客服昵称
                int unReadCount = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
                instance.setUnReadCount(unReadCount);
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT)
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", context.getString(R.string.noti_text_expression));
                if (ticker.isEmpty()) {
                    ticker = "您收到" + fromUsersNum + "个联系人发来的" + unReadCount + "条未读消息";
                }
                try {
                    ticker = "[" + unReadCount + "条][" + message.getJSONObjectAttribute("weichat").getJSONObject("agent").getString("userNickname") + "]：" + ticker;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return ticker;
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                // 设置点击通知栏跳转事件
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("EXTRA_FIRST_PAGE", 3);
                intent.putExtra("EXTRA_OPEN_CHAT", true);
                return intent;
            }
        });
    }

    private UIProvider.UserProfileProvider userProfileProvider = new UIProvider.UserProfileProvider() {

        @Override
        public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
            if (message.direct() == Message.Direct.RECEIVE) {
                //设置客服头像和昵称
                AgentInfo agent = MessageHelper.getAgentInfo(message);
                if (usernickView != null) {
                    usernickView.setText(message.from());
                    if (agent != null && !TextUtils.isEmpty(agent.getNickname())) {
                        usernickView.setText(agent.getNickname());
                    }
                }
                if (userAvatarView != null) {
                    if (agent != null && !TextUtils.isEmpty(agent.getAvatar()) && !TextUtils.isEmpty(agent.getAvatar())) {
                        String avatar = agent.getAvatar();
                        if (!avatar.startsWith("http")) {
                            avatar = "http:" + avatar;
                        }
                        RequestOptions requestOptions = new RequestOptions()
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .error(R.drawable.hd_default_avatar);
                        Glide.with(context).load(avatar).apply(requestOptions).into(userAvatarView);
                    } else {
                        userAvatarView.setImageResource(R.drawable.hd_default_avatar);
                    }
                }
            } else {
                if (userAvatarView != null) {
                    if (JLongApp.getUserInfo() != null && !TextUtils.isEmpty(JLongApp.getUserInfo().getHeader_img())) {
                        RequestOptions requestOptions = new RequestOptions()
                                .dontAnimate()
                                .skipMemoryCache(false)
                                .error(R.mipmap.ic_default_header);
                        Glide.with(context).load(JLongApp.getUserInfo().getHeader_img()).apply(requestOptions).into(userAvatarView);
                    } else {
                        userAvatarView.setImageResource(R.mipmap.ic_default_header);
                    }
                }
            }
        }
    };

    /**
     * 连接状态监听
     */
    private ChatClient.ConnectionListener connectionListener = new ChatClient.ConnectionListener() {
        @Override
        public void onConnected() {
            JLongLogs.e("--onConnected--");
            sendHasMsg();
        }

        @Override
        public void onDisconnected(final int error) {
            JLongLogs.e("--onDisconnected--" + error);
            // 206：校验token，成功则重新登录，失败则退出app用户
            if (error == 206) {
                PublicPresenter presenter = new PublicPresenter(new PublicContract.View() {
                    @Override
                    public void checkTokenSuccess(TokenResp.HxBean hx) {
                        loginChat(hx.getHx_user(), hx.getHx_password(), null);
                    }

                    @Override
                    public void checkTokenFailed(boolean isToast) {
                        logoutAppUser(error);
                    }
                });
                presenter.checkToken();
            } else if (error == 207 || error == 202) {
                logoutAppUser(error);
            }
        }
    };

    private ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> messages) {
            JLongLogs.e("---onMessage--");
            for (Message message : messages) {
                Log.d(TAG, "onMessageReceived id : " + message.messageId());
                JLongLogs.e("---onMessage--onMessageReceived type : " + message.getType());
                JLongLogs.e("---onMessage--onMessageReceived body : " + message.body().toString());
                if (MessageHelper.isNotificationMessage(message)) {
                    String eventName = getEventNameByNotification(message);
                    if (!TextUtils.isEmpty(eventName)) {
                        if (eventName.equals("TicketStatusChangedEvent") || eventName.equals("CommentCreatedEvent")) {
                            JSONObject data = null;
                            try {
                                data = message.getJSONObjectAttribute("weichat").getJSONObject("event").getJSONObject("ticket");
                            } catch (Exception e) {
                                JLongLogs.uploadError(e);
                            }
                            ListenerManager.getInstance().sendBroadCast(eventName, data);
                        }
                    }
                }
            }
            JLongLogs.e("--onMessage--");
            sendHasMsg();
        }

        @Override
        public void onCmdMessage(List<Message> messages) {
            for (Message inbox_message : messages) {
                Log.d(TAG, "收到透传消息");
                String action = ((EMCmdMessageBody) inbox_message.body()).action();
                Log.d(TAG, String.format("透传消息: action:%s,message:%s", action, inbox_message.toString()));
                JLongLogs.e("---onCmdMessage--" + String.format("透传消息: action:%s,message:%s", action, inbox_message.toString()));
            }
            JLongLogs.e("--onCmdMessage--");
            sendHasMsg();
        }

        @Override
        public void onMessageSent() {

        }

        @Override
        public void onMessageStatusUpdate() {
        }
    };

    /**
     * 更新未读数并发送有新消息事件
     */
    private void sendHasMsg() {
        try {
            int unReadCount = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
            JLongLogs.e("--unReadCount--" + unReadCount);
            ChatHelper.getInstance().setUnReadCount(unReadCount);
            LiveEventBus.get().with(LiveEventKeys.HAS_MESSAGE).postValue(new HasMessageEvent(ChatHelper.getInstance().getUnReadCount()));
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    /**
     * 退出登录
     */
    private void logoutAppUser(int error) {
        LiveEventBus.get().with(LiveEventKeys.CHAT_DIS_EVENT).postValue(new ChatDisEvent(error));
        JLongApp.clearUserInfo();
        getInstance().setUnReadCount(0);
        LiveEventBus.get().with(LiveEventKeys.HAS_MESSAGE).postValue(new HasMessageEvent(ChatHelper.getInstance().getUnReadCount()));
    }

    //获取消息中的EventName
    private String getEventNameByNotification(Message inbox_message) {
        try {
            JSONObject weichat = inbox_message.getJSONObjectAttribute("weichat");
            if (weichat != null) {
                if (weichat.has("event")) {
                    JSONObject event = weichat.getJSONObject("event");
                    if (event != null && event.has("eventName")) {
                        return event.getString("eventName");
                    }
                }
            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
        return null;
    }

    public Notifier getNotifier() {
        return _uiProvider.getNotifier();
    }

    /**
     * 是否之前登录过环信
     */
    public static boolean isLoggedInBefore() {
        return ChatClient.getInstance().isLoggedInBefore();
    }

    /**
     * 登录环信聊天之前，请确保已经登录app用户。此方法建议在登录成功的回调中调用
     */
    public void loginChat(final String userName, final String userPass, Callback _callBack) {
        final Callback callBack = _callBack;
        ChatClient.getInstance().login(userName, userPass, new Callback() {
            @Override
            public void onSuccess() {
                JLongLogs.e("--loginChat--");
                JLongApp.setHXUser(userName);
                sendHasMsg();
                if (callBack != null)
                    callBack.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                JLongLogs.e("--loginChat--onError--" + s);
                if (callBack != null)
                    callBack.onError(i, s);
            }

            @Override
            public void onProgress(int i, String s) {
                if (callBack != null)
                    callBack.onProgress(i, s);
            }
        });
    }

    private boolean isLogout = false;

    /**
     * 退出环信聊天登录，正在退出时忽略重复调用
     */
    public void logoutChat(Callback _callBack) {
        if (isLogout)
            return;
        final Callback callBack = _callBack;
        isLogout = true;
        ChatClient.getInstance().emojiconManager();
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                isLogout = false;
                JLongApp.setHXUser("");
                JLongLogs.e("--logout--onSuccess--");
                if (callBack != null)
                    callBack.onSuccess();
            }

            @Override
            public void onError(int i, String s) {
                isLogout = false;
                JLongLogs.e("--logout--onError--" + s);
                if (callBack != null)
                    callBack.onError(i, s);
            }

            @Override
            public void onProgress(int i, String s) {
                if (callBack != null)
                    callBack.onProgress(i, s);
            }
        });
    }

    /**
     * 创建游客身份
     *
     * @return visitor
     */
    public static VisitorInfo createVisitorInfo() {
        VisitorInfo visitor = ContentFactory.createVisitorInfo(null);
        if (JLongApp.getUserInfo() != null)
            visitor
                    .name(JLongApp.getUserInfo().getHx_user())
                    .nickName(TextUtils.isEmpty(JLongApp.getUserInfo().getNickname()) ? JLongApp.getUserInfo().getMobile() : JLongApp.getUserInfo().getNickname());
        return visitor;
    }

    public void registerInit() {
        try {
            // 注册连接监听
            ChatClient.getInstance().addConnectionListener(connectionListener);
            //添加消息监听器
            ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    public void removeInit() {
        try {
            ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
            ChatClient.getInstance().removeConnectionListener(connectionListener);
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }
}
