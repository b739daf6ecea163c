/*
 * Runs a customer-service chat screen with one partner, whose id comes from the fragment
 * arguments. It loads the stored conversation, pages older messages in when the list is pulled at
 * the top, and sends text, voice, emoji, image and video messages through the helpdesk chat
 * manager. Sending, receiving and deleting all rebuild pathList so the image viewer can page
 * through every image in the chat. The setup steps in onActivityCreated must run in their listed
 * order. The message listener is live only between onResume and onStop, and the chat binding lasts
 * from initData until onDestroyView.
 */
package com.miriro.jlongwork.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.widget.EaseChatInputMenu;
import com.hyphenate.helpdesk.easeui.widget.ExtendMenu;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.helpdesk.emojicon.Emojicon;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.DemoCustomChatRowProvider;
import com.miriro.jlongwork.ui.BaseFragment;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinCenter;
import com.miriro.jlongwork.ui.widget.dialog.PopOptionDialog;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.PicSelectUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChatFragment extends BaseFragment {
    /**
     * Request codes for the pickers started from this fragment; onActivityResult switches on them
     * and ignores any result that is not RESULT_OK.
     */
    private static final int REQUEST_CODE_CAMERA = 1;
    private static final int REQUEST_CODE_LOCAL = 2;
    private static final int REQUEST_CODE_SELECT_VIDEO = 3;
    public static final int REQUEST_CODE_EVAL = 5;
    private static final int REQUEST_CODE_SHORTCUT = 12;

    /**
     * Item ids for the extend menu, matched again in extendMenuItemClickListener to choose the
     * picker.
     */
    private static final int ITEM_TAKE_PICTURE = 1;
    private static final int ITEM_PICTURE = 2;
    private static final int ITEM_VIDEO = 3;

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    @BindView(R.id.tv_more)
    IconTextView tvMore;
    @BindView(R.id.message_list)
    MessageList messageList;
    @BindView(R.id.tv_tip_waitcount)
    TextView tvTipWaitCount;

    private ListView listView;

    private Conversation conversation;

    private String toChatUsername;
    private PopOptionDialog optionDialog;
    private Message contextMenuMessage;

    private boolean showUserNick;

    Unbinder unbinder;

    private String titleName;

    private QueueIdentityInfo queueIdentityInfo;
    private AgentIdentityInfo agentIdentityInfo;
    private VisitorInfo visitorInfo;

    /**
     * itemStrings, itemdrawables, itemIds and itemResIds are parallel arrays read by the same
     * index in initView, so they must keep the same length and order.
     */
    private int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_video};
    private int[] itemdrawables = {R.drawable.hd_chat_takepic_selector, R.drawable.hd_chat_image_selector,
            R.drawable.hd_chat_video_selector};

    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE, ITEM_VIDEO};

    private int[] itemResIds = {R.id.chat_menu_take_pic, R.id.chat_menu_pic, R.id.chat_menu_video};

    /**
     * Holds one path per image message in the conversation, in conversation order: the remote URL
     * for received images and the local path for sent ones. getImagePaths replaces the whole list.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Set once the message list has been initialised, so that onResume does not refresh a list
     * that init has not set up yet.
     */
    private boolean isMessageListInited;

    /**
     * Page size for history loading. A page shorter than this marks the end of stored history.
     */
    private int pagesize = 20;
    /**
     * haveMoreData stops paging once history is exhausted, and isLoading keeps a second pull from
     * starting while a load is still pending.
     */
    private boolean haveMoreData = true;
    boolean isLoading;

    /**
     * 返回按钮事件
     */
    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 清空按钮事件
     */
    @OnClick(R.id.tv_more)
    public void clickClear(View view) {
        emptyHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: initData sets toChatUsername before anything else uses it, initView
        // assigns listView before paging can read it, and onConversationInit sets conversation
        // before getImagePaths reads its messages.
        super.onActivityCreated(savedInstanceState);
        initData();
        initTitleView();
        initView();
        onConversationInit();
        onMessageListInit();
        onLoadMsgUpInit();
        getImagePaths();
    }

    private void onLoadMsgUpInit() {
        // Pull-to-load-older handler. It loads only when the first row is visible, the list is not
        // empty, more data remains and no load is pending.
        messageList.setLoadMoreCallback(new MessageList.LoadMoreCallback() {
            @Override
            public void loadUp() {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                System.out.println("--loadUp--");
                if (listView.getFirstVisiblePosition() == 0
                        && messageList.getListView().getCount() != 0) {
                    if (!haveMoreData) {
                        return;
                    }
                    if (isLoading) {
                        return;
                    }
                    // The flag is set before the delayed post and cleared in every exit path of
                    // the runnable, so a failed load does not block later pulls.
                    isLoading = true;
                    // The Handler binds to the looper of the calling thread, and the load runs 600
                    // ms later on that thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            System.out.println("--GetMsg--");
                            List<Message> messages = null;
                            try {
                                // Loads up to pagesize messages older than the current first item,
                                // which is used as the anchor.
                                messages = conversation.loadMessages(messageList.getItem(0).messageId(), pagesize);
                            } catch (Exception e) {
                                JLongLogs.uploadError(e);
                                isLoading = false;
                                return;
                            }
                            if (messages != null && messages.size() > 0) {
                                // Seeks to the last newly loaded row so the view stays where the
                                // reader was. Example: with pagesize 20, a page of 20 keeps
                                // haveMoreData true, while a page of 7 sets it false and stops
                                // further paging.
                                messageList.refreshSeekTo(messages.size() - 1);
                                if (messages.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }
                            messageList.setMoreData(haveMoreData);
                            isLoading = false;
                        }
                    }, 600);
                }
            }
        });
    }

    private void initData() {
        // Without arguments there is no partner to chat with, so the host activity is finished and
        // no fields are read.
        if (getArguments() == null) {
            mActivity.finish();
            return;
        }
        toChatUsername = getArguments().getString("extra_service_im_number");
        showUserNick = getArguments().getBoolean("extra_show_nick", false);
        queueIdentityInfo = getArguments().getParcelable("extra_queue_info");
        agentIdentityInfo = getArguments().getParcelable("extra_agent_info");
        visitorInfo = getArguments().getParcelable("extra_visitor_info");
        titleName = getArguments().getString("extra_title_name");
        // Binds the chat to this partner; onDestroyView undoes it with unbindChat.
        ChatClient.getInstance().chatManager().bindChat(toChatUsername);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on return to the foreground, picking up changes made while the screen was
        // hidden, such as after viewing or evaluating.
        if (isMessageListInited) {
            messageList.refresh();
        }
        MediaManager.resume();
        // Registered on every resume and removed in onStop, so messages that arrive while the
        // screen is stopped reach only the notifier elsewhere.
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    // 监听器
    private ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {

        @Override
        public void onMessage(List<Message> msgs) {
            JLongLogs.e("--onMessage--" + msgs.size());
            // Messages from the current partner are appended to the conversation, shown and
            // signalled with vibration or tone. Messages from any other sender only raise a
            // new-message notification.
            for (Message msg : msgs) {
                String from = msg.from();

                if (from != null && from.equals(toChatUsername)) {
                    conversation.addMessage(msg);
                    // Rebuilds the image path list so that a newly received image can be opened in
                    // the viewer.
                    getImagePaths();
                    messageList.refreshSelectLast();
                    UIProvider.getInstance().getNotifier().viberateAndPlayTone(msg);
                } else {
                    UIProvider.getInstance().getNotifier().onNewMsg(msg);
                }
            }
        }

        @Override
        public void onCmdMessage(List<Message> msgs) {
        }

        @Override
        public void onMessageStatusUpdate() {
            JLongLogs.e("--onMessageStatusUpdate--");
            messageList.refreshSelectLast();
        }

        @Override
        public void onMessageSent() {
            JLongLogs.e("--onMessageSent--");
            messageList.refreshSelectLast();
        }
    };

    protected void initView() {
        optionDialog = new PopOptionDialog(mActivity);
        optionDialog.setOnPopClickEvent(popClickEvent);

        messageList.setShowUserNick(showUserNick);
        listView = messageList.getListView();
        // Registers the three attachment items (camera, picture, video) with the input menu before
        // init builds it.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], itemResIds[i],
                    extendMenuItemClickListener);
        }
        inputMenu.init();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(Emojicon emojicon) {
                // Tries the sources in order: big remote icon, remote icon, big local icon, local
                // icon. Remote URLs are sent as custom emoji; local files are sent as image
                // messages.
                if (!TextUtils.isEmpty(emojicon.getBigIconRemotePath())) {
                    sendCustomEmojiMessage(emojicon.getBigIconRemotePath());
                } else if (!TextUtils.isEmpty(emojicon.getIconRemotePath())) {
                    sendCustomEmojiMessage(emojicon.getIconRemotePath());
                } else if (!TextUtils.isEmpty(emojicon.getBigIconPath())) {
                    sendImageMessage(emojicon.getBigIconPath());
                } else if (!TextUtils.isEmpty(emojicon.getIconPath())) {
                    sendImageMessage(emojicon.getIconPath());
                }
            }

            @Override
            public void onRecorderCompleted(float seconds, String filePath) {
                int len;
                // Duration is truncated to whole seconds with a minimum of 1. Example: 0.4 s
                // becomes 1 and 3.7 s becomes 3.
                if (seconds > 1) {
                    len = (int) seconds;
                } else {
                    len = 1;
                }
                sendVoiceMessage(filePath, len);
            }

            @Override
            public void onOpenCameraClicked() {
                // This result is handled by the same image branch in onActivityResult.
                PicSelectUtils.selectPic(ChatFragment.this, REQUEST_CODE_CAMERA);
            }
        });

        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void initTitleView() {
        // Falls back to the partner id when no title was passed.
        if (!TextUtils.isEmpty(titleName)) {
            tvTitle.setText(titleName);
        } else {
            tvTitle.setText(toChatUsername);
        }
        tvMore.setText(R.string.icon_delete);
    }

    protected void onConversationInit() {
        // The SDK may hold only part of the stored history in memory. If fewer than one page is
        // loaded and more exist, the gap is filled up to one page.
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            List<Message> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Example: with 5 messages in memory out of 50 stored, it loads 15 more older than the
            // first cached message, for 20 in all. With none in memory the anchor id stays null.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).messageId();
                }
                conversation.loadMessages(msgId, pagesize - msgCount);
            }
        }
    }


    protected void onMessageListInit() {
        messageList.init(toChatUsername, new DemoCustomChatRowProvider(getActivity()));
        setListItemClickListener();
        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list dismisses the keyboard and the extend menu unless a voice
                // recording is in progress. Returning false leaves scrolling and item clicks to
                // the list.
                if (inputMenu != null && !inputMenu.isVoiceRecording()) {
                    MyUtils.hideKeyboard(mActivity);
                    inputMenu.hideExtendMenuContainer();
                }
                return false;
            }
        });
        isMessageListInited = true;
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new MessageList.MessageListItemClickListener() {

            @Override
            public void onURLClick(String url) {
                Intent intent = new Intent(mActivity, JLongBrowserActivity.class);
                intent.putExtra("EXTRA_URL", url);
                startActivity(intent);
            }

            @Override
            public void onResendClick(final Message message) {
                JLongLogs.e("--onResendClick--");
                ChatClient.getInstance().chatManager().resendMessage(message);
            }

            @Override
            public void onBubbleLongClick(Message message, View view) {
                contextMenuMessage = message;
                // Stores the target for popClickEvent. Only text messages get the full option set
                // that includes copy; every other type gets the delete option alone.
                if (message.getType() == Message.Type.TXT) {
                    optionDialog.show(view);
                } else {
                    optionDialog.show(view, PopOptionDialog.Btn_Type.DELETE);
                }
            }

            @Override
            public boolean onBubbleClick(Message message) {
                // Returning true means the click was handled here, and location clicks are
                // consumed with no action. Returning false leaves other types to the list's
                // default handling.
                if (message.getType() == Message.Type.LOCATION) {
                    return true;
                } else if (message.getType() == Message.Type.IMAGE) {
                    EMMessageBody msgbody = message.body();
                    // Guards the cast in getMessagePath against an image message whose body is not
                    // an image body.
                    if (!(msgbody instanceof EMImageMessageBody)) {
                        return true;
                    }
                    // Opens the image viewer over all conversation images, starting at this
                    // message's path, which is worked out by the same remote/local rule used to
                    // build pathList.
                    OpenActHelper.getInstance(mActivity).openImageAct(pathList, getMessagePath(message), true);
                    return true;
                } else if (message.getType() == Message.Type.VIDEO) {
                    EMMessageBody msgbody = message.body();
                    if (!(msgbody instanceof EMVideoMessageBody)) {
                        return true;
                    }
                    // Received videos play from their remote URL and sent videos from the local
                    // file.
                    String videoUrl = (message.direct() == Message.Direct.RECEIVE ? ((EMVideoMessageBody) msgbody).getRemoteUrl()
                            : ((EMVideoMessageBody) msgbody).getLocalUrl());
                    PictureSelector.create(ChatFragment.this).externalPictureVideo(videoUrl);
                    return true;
                }
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {
            }
        });
    }

    private void getImagePaths() {
        // Filtering and mapping run on the io scheduler, and the finished list is delivered on the
        // main thread. Errors are ignored, so on failure the previous pathList stays in place.
        Observable.from(conversation.getAllMessages())
                .filter(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        return message.getType() == Message.Type.IMAGE;
                    }
                })
                .map(new Func1<Message, String>() {
                    @Override
                    public String call(Message message) {
                        EMImageMessageBody messageBody = (EMImageMessageBody) message.body();
                        String remoteUrl = messageBody.getRemoteUrl();
                        String localUrl = messageBody.getLocalUrl();
                        // Received images are addressed by their remote URL, and sent images by
                        // the local file the sender still holds.
                        String path = message.direct() == Message.Direct.RECEIVE ? remoteUrl : localUrl;
                        return path;
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        pathList = (ArrayList<String>) strings;
                    }
                });
    }

    /**
     * Must match the mapping in getImagePaths, or the viewer's start path will not be found in
     * pathList.
     */
    private String getMessagePath(Message message) {
        EMImageMessageBody messageBody = (EMImageMessageBody) message.body();
        String remoteUrl = messageBody.getRemoteUrl();
        String localUrl = messageBody.getLocalUrl();
        String path = message.direct() == Message.Direct.RECEIVE ? remoteUrl : localUrl;
        return path;
    }

    protected void emptyHistory() {
        // Asks for confirmation. Cancel passes no listener, so it only closes the dialog.
        new DialogWhiteBGinCenter.Builder(mActivity).setTitle(R.string.tip)
                .setContentText(R.string.Whether_to_empty_all_chats)
                .setButton1Text(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops voice playback, then clears the conversation in the SDK, empties
                        // the local chat file directory and the cached image paths, and re-renders
                        // the empty list.
                        MediaManager.release();
                        ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
                        FileUtils.clearDirectory(new File(FileUtils.getChatPath(mActivity)));
                        pathList.clear();
                        messageList.refresh();
                    }
                })
                .setButton2Text(R.string.cancel, null)
                .showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                case REQUEST_CODE_LOCAL:
                    // Copying files and sending run on a new background thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                            if (!medias.isEmpty()) {
                                for (LocalMedia media : medias) {
                                    // Prefers the compressed file. A compressed file already
                                    // inside the chat image directory is sent in place; otherwise
                                    // it is first copied into that directory, with the tail of the
                                    // compressed path from its last slash appended.
                                    if (!TextUtils.isEmpty(media.getCompressPath())) {
                                        if (media.getCompressPath().contains(FileUtils.getChatImagePath(mActivity))) {
                                            sendImageMessage(media.getCompressPath());
                                            continue;
                                        }
                                        String newPath = FileUtils.getChatImagePath(mActivity) + "/" + media.getCompressPath().substring(media.getCompressPath().lastIndexOf("/"));
                                        FileUtils.copyFile(mActivity, media.getCompressPath(), newPath);
                                        sendImageMessage(newPath);
                                    } else if (!TextUtils.isEmpty(media.getCutPath())) {
                                        sendImageMessage(media.getCutPath());
                                    } else {
                                        sendImageMessage(media.getPath());
                                    }
                                }
                            }
                        }
                    }).start();
                    break;
                case REQUEST_CODE_SELECT_VIDEO:
                    // For each picked video, a JPEG micro thumbnail is written to the chat thumb
                    // directory and its path is stored in the media's compress path for
                    // sendVideoMessage. On failure the stream is closed and null is returned, and
                    // onNext then skips that item.
                    Observable.from(PictureSelector.obtainMultipleResult(data))
                            .map(new Func1<LocalMedia, LocalMedia>() {
                                @Override
                                public LocalMedia call(LocalMedia s) {
                                    String path = s.getPath();
                                    JLongLogs.e("----" + new File(path).length());
                                    FileOutputStream fos = null;
                                    // The file name is made unique with the current time in
                                    // milliseconds.
                                    File file = new File(FileUtils.getChatVideoThumbPath(mActivity), "thvideo" + System.currentTimeMillis());
                                    try {
                                        fos = new FileOutputStream(file);
                                        ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND)
                                                .compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.close();
                                        s.setCompressPath(file.getAbsolutePath());
                                        return s;
                                    } catch (Exception e) {
                                        JLongLogs.uploadError(e);
                                        if (fos != null) {
                                            try {
                                                fos.close();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    return null;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber<LocalMedia>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(LocalMedia s) {
                                    if (s == null) {
                                        return;
                                    }
                                    sendVideoMessage(s.getPath(), s.getCompressPath(), (int) s.getDuration());
                                }
                            });
                    break;
                case REQUEST_CODE_SHORTCUT:
                    // A shortcut reply fills the input box with the returned text but does not
                    // send it.
                    String msg = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(msg)) {
                        inputMenu.setInputMessage(msg);
                    }
                    break;
                // After an evaluation screen returns, the list is re-rendered to show its effect.
                case REQUEST_CODE_EVAL:
                    messageList.refresh();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void onBackPressed() {
        // Lets the input menu handle the back key; the host calls this method.
        inputMenu.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the chat binding made in initData and the ButterKnife view bindings.
        ChatClient.getInstance().chatManager().unbindChat();
        unbinder.unbind();
    }

    protected void sendTextMessage(String content) {
        // Text longer than 1500 characters is rejected with a toast. The toast is posted to the UI
        // thread so it works from any calling thread.
        if (content != null && content.length() > 1500) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showTipNormal(getContext(), R.string.message_content_beyond_limit);
                }
            });
            return;
        }
        sendMessage(Message.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendVoiceMessage(String filePath, int length) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // length is the whole-second duration worked out in onRecorderCompleted.
        sendMessage(Message.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        // The file must exist, which guards against paths from the picker or emoji that point
        // nowhere.
        if (!file.exists()) {
            return;
        }
        Message message = Message.createImageSendMessage(imagePath, true, toChatUsername);
        sendMessage(message);
    }

    protected void sendCustomEmojiMessage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        Message emojiMessage = Message.createCustomEmojiSendMessage(imagePath, toChatUsername);
        // Stamps the current time on the emoji message before it is sent.
        emojiMessage.setMessageTime(System.currentTimeMillis());
        sendMessage(emojiMessage);
    }

    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        // Videos over 10 * 1024 * 1024 = 10485760 bytes are rejected with a toast on the UI
        // thread.
        if (new File(videoPath).length() > 10 * 1024 * 1024) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showTipNormal(getContext(), R.string.temporary_does_not);
                }
            });
            return;
        }
        Message message = Message.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendMessage(message);
    }

    protected void sendMessage(Message message) {
        // Attaches any visitor, queue and agent info passed in the arguments to each outgoing
        // message.
        if (visitorInfo != null) {
            message.addContent(visitorInfo);
        }

        if (queueIdentityInfo != null) {
            message.addContent(queueIdentityInfo);
        }

        if (agentIdentityInfo != null) {
            message.addContent(agentIdentityInfo);
        }

        // Adds the message to the conversation before sending so the list can show it at once, and
        // rebuilds the image paths so a sent image can be viewed.
        conversation.addMessage(message);
        getImagePaths();
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
                JLongLogs.e("--send msg--onSuccess");
                // Success re-renders the list and scrolls to the last row; errors are only logged.
                messageList.refreshSelectLast();
            }

            @Override
            public void onError(int i, String s) {
                JLongLogs.e("--send msg--onError--" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses voice playback while the screen is in the background; onResume resumes it.
        MediaManager.pause();
    }

    ExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener = new ExtendMenu.EaseChatExtendMenuItemClickListener() {

        @Override
        public void onExtendMenuItemClick(int itemId, View view) {
            // Maps extend-menu items to pickers. Camera and gallery share the image result branch
            // in onActivityResult, while video has its own.
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    PicSelectUtils.openCamera(ChatFragment.this, REQUEST_CODE_CAMERA);
                    break;
                case ITEM_PICTURE:
                    PicSelectUtils.selectPic(ChatFragment.this, REQUEST_CODE_LOCAL);
                    break;
                case ITEM_VIDEO:
                    PicSelectUtils.selectVideo(ChatFragment.this, REQUEST_CODE_SELECT_VIDEO);
                    break;
                default:
                    break;

            }
        }
    };

    PopOptionDialog.PopClickEvent popClickEvent = new PopOptionDialog.PopClickEvent() {
        @Override
        public void onClick(int position) {
            // Reads contextMenuMessage, which onBubbleLongClick sets. Position 1 is copy and
            // position 2 is delete.
            optionDialog.hide();
            switch (position) {
                case 1: {
                    // Copy is offered only for text messages, so this body cast matches.
                    String content = ((EMTextMessageBody) contextMenuMessage.body()).getMessage();
                    if (MyUtils.putKeyWork(mActivity, content)) {
                        ToastHelper.showTipNormal(mActivity, R.string.already_copy);
                    } else {
                        ToastHelper.showTipNormal(mActivity, R.string.system_exception);
                    }
                }
                break;
                case 2: {
                    // Before a message is deleted, a voice message's playback is released. An
                    // image or video file is deleted only when its local path lies under the chat
                    // images or chat video folder.
                    if (contextMenuMessage.getType() == Message.Type.VOICE) {
                        MediaManager.release(((EMVoiceMessageBody) contextMenuMessage.body()).getLocalUrl());
                    } else if (contextMenuMessage.getType() == Message.Type.IMAGE || contextMenuMessage.getType() == Message.Type.VIDEO) {
                        String filePath = ((EMFileMessageBody) contextMenuMessage.body()).getLocalUrl();
                        if (filePath.contains("/chat/images") || filePath.contains("/chat/video")) {
                            FileUtils.deleteFile(new File(filePath));
                        }
                    }
                    // Removes the message from the conversation, then rebuilds the image list and
                    // re-renders so the viewer and the list drop it.
                    conversation.removeMessage(contextMenuMessage.messageId());
                    getImagePaths();
                    messageList.refresh();
                }
                break;
                default:
                    break;
            }
        }
    };

}
