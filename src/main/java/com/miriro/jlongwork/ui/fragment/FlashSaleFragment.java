/*
 * Shows the flash-sale goods for one time slot, read from the "data" argument, as one page hosted
 * by FlashSaleActivity. Page 1 loads when the activity is created, and reaching the bottom of the
 * list asks for the next page. Results and failures come back through the FlashSaleContract
 * callbacks, which update the adapter or an empty-state panel. The adapter's reminder buttons call
 * createReminder and deleteReminder, which keep the system calendar and the local CalendarEvent
 * rows tagged "FLASH" in step. Each of these then tells the activity to reload its reminder list
 * and refreshes the adapter.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.db.CalendarEventDao;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.FlashSaleBean;
import com.miriro.jlongwork.entity.FlashSaleTime;
import com.miriro.jlongwork.mvp.contract.FlashSaleContract;
import com.miriro.jlongwork.mvp.presenter.FlashSalePresenter;
import com.miriro.jlongwork.ui.activity.FlashSaleActivity;
import com.miriro.jlongwork.ui.adapter.FlashSaleResultAdapter;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.SystemCalendarUtils;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

public class FlashSaleFragment extends ViewPagerFragment implements FlashSaleContract.View
        , FlashSaleResultAdapter.ClickReminderCallback {

    @BindView(R.id.rv_result)
    MyRecyclerView rvResult;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_empty_root)
    RelativeLayout rlEmptyRoot;
    Unbinder unbinder;
    private FlashSalePresenter presenter;
    /**
     * DAO for the local calendar-event table, used both to record reminders and to find them again
     * for deletion.
     */
    public CalendarEventDao dao;
    private FlashSaleResultAdapter resultAdapter;
    private FlashSaleActivity rootActivity;
    private LinearLayoutManager lmResult;
    private FlashSaleTime currentTime;
    /**
     * This is the page last requested, set before each request and stepped back when a later page
     * fails. returnResultList hands it to the adapter along with the results.
     */
    private int currentPage = 1;
    private boolean isLoadingMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FlashSaleActivity, because the cast throws for any other context.
        rootActivity = (FlashSaleActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_flash_sale, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any exception during setup is printed and swallowed, which leaves the page without its
        // first load.
        try {
            dao = JLongApp.getInstances().getDaoSession().getCalendarEventDao();
            initResultV();
            Bundle bundle = getArguments();
            if (bundle != null) {
                // currentTime stays null when no arguments were given, and it is passed to the
                // presenter as it is.
                currentTime = (FlashSaleTime) bundle.getSerializable("data");
            }
            getGoodsData(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getGoodsData(int currentPage) {
        // The presenter is created on the first request, so calls made before any request find it
        // null.
        if (presenter == null) {
            presenter = new FlashSalePresenter(this);
        }
        this.currentPage = currentPage;
        presenter.getResultList(currentTime, currentPage);
    }

    private void initResultV() {
        resultAdapter = new FlashSaleResultAdapter(mActivity, this);
        resultAdapter.setHeadViews(initHeaderView());
        resultAdapter.showFooterV(true);
        lmResult = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvResult.setLayoutM(lmResult);
        rvResult.setAdapter(resultAdapter);
        rvResult.setScrollCallback(new MyRecyclerView.ScrollCallback() {
            @Override
            public void scrollToBottom(boolean slideToBottom) {
                super.scrollToBottom(slideToBottom);
                if (slideToBottom) {
                    if (isLoadingMore)
                        return;
                    isLoadingMore = true;
                    // ++currentPage moves the page forward before the request is sent, and
                    // returnResultFailed moves it back if that page fails.
                    getGoodsData(++currentPage);
                }
            }
        });
        rvResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step notifies the activity, tagged with the "rvResult" string.
                rootActivity.freshViewEnabled("rvResult");
            }
        });
    }

    private View initHeaderView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        return layoutInflater.inflate(R.layout.layout_flash_header, null);
    }


    @Override
    public void returnResultList(List<FlashSaleBean> goodsList, boolean showMore, String endMsg) {
        setEmptyData(null);
        // The adapter receives the page number with the list. The footer is shown again and then
        // given the end message and the more-pages flag.
        resultAdapter.setResultList(currentPage, goodsList);
        resultAdapter.showFooterV(true);
        resultAdapter.setEndMsg(endMsg);
        resultAdapter.setLoadMore(showMore);
        isLoadingMore = false;
    }

    @Override
    public void returnResultFailed(boolean showToast, String error) {
        isLoadingMore = false;
        if (currentPage == 1) {
            if (showToast && resultAdapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, error);
            } else {
                // Built with type 0. When a toast was wanted, the panel shows the no-network icon
                // and a retry button. Otherwise imgRes is -1, which setEmptyData turns into the
                // no-goods picture, and no button is shown.
                setEmptyData(new EmptyData(0).setImgRes(showToast ? R.string.icon_no_network : -1)
                        .setTipContent(error).showBtn(showToast).setTipOperate(getString(R.string.restart_load)));
            }
        } else {
            // Moves back to the last page that loaded. For example, if page 3 fails, currentPage
            // returns to 2 and the next bottom reach asks for page 3 again.
            currentPage--;
            if (showToast) {
                ToastHelper.showTipNormal(mActivity, error);
            } else {
                resultAdapter.setLoadMore(false);
            }
        }
    }

    private void setEmptyData(EmptyData emptyData) {
        if (emptyData == null) {
            rlEmpty.setVisibility(View.GONE);
            rlEmptyRoot.setVisibility(View.GONE);
            rvResult.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rlEmptyRoot.setVisibility(View.VISIBLE);
            rvResult.setVisibility(View.GONE);
            // -1 selects a drawable instead of an icon-font string. Bounds must be set because
            // setCompoundDrawables draws using the drawable's existing bounds, and the text is
            // cleared so no glyph is shown beside the picture.
            if (emptyData.getImgRes() == -1) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_no_goods);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                itvNoData.setCompoundDrawables(drawable, null, null, null);
                itvNoData.setText("");
            } else {
                itvNoData.setText(emptyData.getImgRes());
            }
            tvTip.setText(emptyData.getTipContent());
            if (emptyData.isShowBtn()) {
                tvNotify.setVisibility(View.VISIBLE);
                tvNotify.setText(emptyData.getTipOperate());
                tvNotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only type 0 reloads page 1. The failure panel uses type 0, so its retry
                        // button does trigger a reload.
                        if (emptyData.getType() == 0) {
                            getGoodsData(1);
                        }
                    }
                });
            } else {
                tvNotify.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showTip(String tip) {
        rootActivity.showTip(tip);
    }

    @Override
    public void showLoading(boolean show) {
        rootActivity.showLoading(show);
    }

    @Override
    public void createReminder(final String id, String name, String desc, long startTime) {
        // The "FLASH" tag stored here is the one deleteReminder filters on. A failure leaves the
        // screen unchanged.
        SystemCalendarUtils.createReminder(new SystemCalendarUtils.SuccessBack() {
            @Override
            public void success() {
                rootActivity.getReminderList(dao);
                resultAdapter.refresh();
            }

            @Override
            public void failed() {

            }
        }, mActivity, dao, id, name, desc, startTime, "FLASH");
    }

    @Override
    public void deleteReminder(String id) {
        try {
            // Finds the local rows for this item's flash-sale reminders.
            List<CalendarEvent> list = dao.queryBuilder().where(CalendarEventDao.Properties.BeanId.eq(id),
                    CalendarEventDao.Properties.Type.eq("FLASH")).build().list();
            if (list != null && list.size() > 0) {
                // The calendar entry is removed by the title of the first match, and local rows
                // are deleted only if that removal returns true. Otherwise nothing changes and no
                // toast appears.
                if (SystemCalendarUtils.deleteCalendarEvent(mActivity, list.get(0).getTitle())) {
                    for (CalendarEvent event : list) {
                        dao.delete(event);
                    }
                    ToastHelper.showTipNormal(mActivity,R.string.tip_delete_reminder_success);
                    rootActivity.getReminderList(dao);
                    resultAdapter.refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unSubscribe();
        unbinder.unbind();
    }

    /**
     * Reports how far the list has scrolled while the header at position 0 is on screen. For
     * example, if the header's top is at -40 the method returns 40. It returns 0 with no layout
     * manager or no visible item, and 100 once position 0 has scrolled away.
     */
    public int getVOffset() {
        if (lmResult == null) {
            return 0;
        }
        if (lmResult.findFirstVisibleItemPosition() < 0) {
            return 0;
        } else if (lmResult.findFirstVisibleItemPosition() == 0) {
            int top = lmResult.findViewByPosition(0).getTop();
            return 0 - top;
        } else {
            return 100;
        }
    }
}
