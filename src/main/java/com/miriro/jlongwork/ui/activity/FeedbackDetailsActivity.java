/*
 * Shows one feedback thread and lets the user reply to it. activityCreated reads the Feedback from
 * the intent, builds the presenter and adapter, and binds the embedded FeedbackCreatedView in its
 * compact reply mode. It then asks the presenter for the thread. The presenter answers through
 * returnItem, which renders the original feedback ahead of the returned entries; createdResult,
 * after a reply is posted; and returnFailed, which closes the screen. The reply form stays hidden
 * behind the reply button and collapses again through hideMenu.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Feedback;
import com.miriro.jlongwork.entity.FeedbackSub;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.mvp.presenter.FeedbackPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.FeedbackSubAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.StringUtils;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailsActivity extends BaseActivity implements FeedbackContract.DetailsView, FeedbackCreatedView.HideListener {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.view_feedback_created)
    FeedbackCreatedView viewFeedbackCreated;

    private FeedbackPresenter presenter;
    private FeedbackSubAdapter adapter;
    private FeedbackSub details;
    private Feedback feedback;

    /**
     * Intent extra key for the Serializable Feedback this screen shows; the details request reads
     * its id, so the extra must be present.
     */
    public static final String EXTRA_FEEDBACK = "EXTRA_FEEDBACK";

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback_details;
    }

    @Override
    protected void activityCreated() {
        // initD must run first: initV passes feedback to the form, and the details request needs
        // both feedback and presenter.
        initD();
        initV();
        presenter.getItemDetails(feedback.getId());
    }

    private void initD() {
        feedback = (Feedback) getIntent().getSerializableExtra(EXTRA_FEEDBACK);
        presenter = new FeedbackPresenter(this);
        adapter = new FeedbackSubAdapter(mActivity);
        // Hands over the activity and the presenter built with this activity as its view, so the
        // form's uploads and posts go through it.
        viewFeedbackCreated.bind(mActivity, presenter);
    }

    private void initV() {
        tvTitle.setText(R.string.my_feedback);
        // Switches the form to the compact reply layout with a 100-character limit.
        viewFeedbackCreated.setFeedback(feedback);
        viewFeedbackCreated.setHideListener(this);
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollCallback(new MyRecyclerView.ScrollCallback() {
            @Override
            public void scrollToBottom(boolean scrollToBottom) {
                super.scrollToBottom(scrollToBottom);
            }
        });
        /**
         * 监听recycleview滑动事件，隐藏键盘
         */
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyUtils.hideKeyboard(mActivity);
                // Returning false leaves the touch to the RecyclerView, so the list still scrolls
                // after the keyboard hides.
                return false;
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void clickBack(View view) {
        this.finish();
    }

    @OnClick(R.id.tv_reply)
    public void clickReply(View view) {
        // Swaps the reply button for the scroll view holding the form; hideMenu does the reverse.
        tvReply.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMenu() {
        MyUtils.hideKeyboard(mActivity);
        scrollView.setVisibility(View.GONE);
        tvReply.setVisibility(View.VISIBLE);
    }

    @Override
    public void createdResult(boolean b, String tip) {
        // Closes the progress dialog the form opened before posting.
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        ToastHelper.showTipNormal(mActivity, tip);
        if (b) {
            // On success the form is cleared and the thread reloaded so the new reply shows up.
            viewFeedbackCreated.releaseView();
            presenter.getItemDetails(feedback.getId());
        }
    }

    @Override
    public void returnItem(Feedback feedback, List<FeedbackSub> list, String customer) {
        //添加第一个item对象
        FeedbackSub item = new FeedbackSub();
        // The original feedback becomes entry 0, copying only content, time, images and role, so
        // it heads the list above the returned entries.
        item.setContent(feedback.getContent());
        item.setCreate_time(feedback.getCreate_time());
        item.setImgs(feedback.getImgs());
        item.setReply_role(feedback.getReply_role());
        list.add(0, item);

        adapter.setKeFuHeader(customer);
        adapter.setList(dealList(list));
        // Scrolls to the last entry of the rebuilt list.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Returns a new list of the same objects in order; each entry with a non-empty imgs string
     * also gets its imgList filled by splitting that string with a comma separator, the format
     * FeedbackCreatedView builds in successPath.
     */
    private List<FeedbackSub> dealList(List<FeedbackSub> list) {
        List<FeedbackSub> listx = new ArrayList<>();
        for (FeedbackSub sub : list) {
            if (!TextUtils.isEmpty(sub.getImgs())) {
                sub.setImgList(StringUtils.splitString(",", sub.getImgs()));
            }
            listx.add(sub);
        }
        return listx;
    }

    @Override
    public void returnFailed(boolean isNetworkError, String tip) {//返回数据失败
        // Any failure, network or not, shows the tip and closes the screen.
        ToastHelper.showTipNormal(mActivity, tip);
        this.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result arrives at the activity, so it is forwarded for the form to turn
        // into images.
        viewFeedbackCreated.onActivityResult(requestCode, resultCode, data);
    }

}
