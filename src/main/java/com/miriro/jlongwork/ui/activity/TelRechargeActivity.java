/*
 * Phone top-up screen. On creation it pre-fills the number field and sets up two grids: face
 * values in three columns and extra options in four. It then asks the presenter for the face-value
 * list. The presenter answers through showMoneyList, which passes the list to the money adapter,
 * so the adapters must exist before the request is made.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.TelRechargeContract;
import com.miriro.jlongwork.mvp.presenter.TelRechargePresenter;
import com.miriro.jlongwork.net.resp.TelMoneyResp;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.TelMoneyGridAdapter;
import com.miriro.jlongwork.ui.adapter.TelMoreGridAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.SpacesItemDecoration;
import com.miriro.jlongwork.utils.MyUtils;

import java.util.List;

public class TelRechargeActivity extends BaseActivity implements TelRechargeContract.View {

    @BindView(R.id.tv_back)
    IconTextView tvBack;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.iv_tel_books)
    ImageView ivTelBooks;
    @BindView(R.id.rv_money)
    MyRecyclerView rvMoney;
    @BindView(R.id.rv_more)
    MyRecyclerView rvMore;

    private TelMoreGridAdapter moreAdapter;
    private TelMoneyGridAdapter moneyAdapter;

    private TelRechargePresenter presenter;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_tel_recharge;
    }

    @Override
    protected void activityCreated() {
        // Pre-fills the editable number; the label set beside it is a fixed string and does not
        // depend on the number.
        String telNum = MyUtils.getTelNum(mActivity);
        etTel.setText(telNum);
        tvTel.setText("（默认号码）江西移动");

        //面值列表
        moneyAdapter = new TelMoneyGridAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvMoney.setLayoutM(gridLayoutManager);
        // The same spacing value serves as both the horizontal and the vertical gap, and both
        // grids reuse these two values.
        int spaceWidth = DensityUtil.dip2px(mActivity, 10);
        int spaceHeight = DensityUtil.dip2px(mActivity, 10);

        rvMoney.addItemDecoration(new SpacesItemDecoration(spaceWidth,spaceHeight));
        rvMoney.setAdapter(moneyAdapter);

        //更多
        moreAdapter = new TelMoreGridAdapter(mActivity);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mActivity, 4);
        rvMore.setLayoutM(gridLayoutManager2);
        rvMore.addItemDecoration(new SpacesItemDecoration(spaceWidth,spaceHeight));
        rvMore.setAdapter(moreAdapter);

        // Created last so that moneyAdapter is already set when the list comes back through
        // showMoneyList.
        presenter = new TelRechargePresenter(this);
        presenter.getTelMoneyList();
    }

    @Override
    public void showMoneyList(List<TelMoneyResp.BodyBean> mDataList) {
        moneyAdapter.setDataList(mDataList);
    }
}
