/*
 * Shows a list of JLEvent items in a RecyclerView. Each row has a title, memo text and an image,
 * and the image is sized to the screen width once it loads. setData appends to the adapter's own
 * list or replaces its contents, then hands that list to BaseRecycleAdapter through setDatas.
 * onCreateViewHolder builds an event row for view type 0 and leaves other types to the base class.
 * Each holder remembers the event it last showed, and all four click handlers open that event
 * through OpenActHelper.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.JLEvent;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseRecycleAdapter {

    private List<JLEvent> eventList = new ArrayList<>();
    protected Context context;

    public EventListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Any loadState other than 1 appends, so a page of 10 events after 20 already shown gives 30
     * rows, while state 1 with the same page leaves 10.
     */
    public void setData(int loadState, List<JLEvent> dataList1) {
        // state 1 is a refresh: replace the current list
        if (loadState == 1)
            eventList.clear();
        eventList.addAll(dataList1);
        // The same list instance is passed every time, so later calls change what the base adapter
        // already holds.
        setDatas(eventList);
    }


    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only view type 0 gets the event row layout.
        if (viewType == 0) {
            View view0 = LayoutInflater.from(context).inflate(R.layout.item_event_list,
                    viewGroup, false);
            return new EventViewHolder(view0);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    public class EventViewHolder extends BaseRecViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_event)
        SimpleDraweeView ivEvent;
        @BindView(R.id.tv_details)
        TextView tvDetails;

        EventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private JLEvent event;

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // The data must be a JLEvent; anything else fails the cast here. It is stored so the
            // click handlers open the row currently shown.
            event = (JLEvent) data;
            tvTitle.setText(event.getKeyword());
            tvTime.setText(event.getMemo());
            // The cast assumes the image sits in a LinearLayout. The params object is captured for
            // the load listener, which may run after this method returns.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    ivEvent.getLayoutParams();
            final int screenW = JLongApp.getScreenW(context);
            FrescoBuilder.Start(context, ivEvent, event.getImg())
                    .setFailureImage(ContextCompat.getDrawable(context,
                            R.mipmap.ic_error_load_long)).setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id,
                                            ImageInfo imageInfo,
                                            Animatable anim) {
                    // With no image info there are no dimensions to size from, so the view keeps
                    // its current size.
                    if (imageInfo == null) {
                        return;
                    }
                    int height = imageInfo.getHeight();
                    int width = imageInfo.getWidth();
                    // fit the view width to the screen and keep the image's aspect ratio
                    layoutParams.width = screenW - DensityUtil.dip2px(context, 25);
                    // The width is multiplied before the float division. On a 1080 px screen with
                    // 25 dp at density 3 (75 px), the width is 1005. An 800x600 image then gives
                    // 1005*600/800 = 753.75, stored as 753.
                    layoutParams.height = (int) ((float) (layoutParams.width * height) / width);
                    ivEvent.setLayoutParams(layoutParams);
                }
            }).build();
        }


        @OnClick(R.id.tv_title)
        public void clickTitle(View view) {
            // OpenActHelper receives the event set by the latest setData, so every click handler
            // in this holder opens the bound row's event.
            OpenActHelper.getInstance(context).openAct(event);
        }

        @OnClick(R.id.tv_time)
        public void clickTime(View view) {
            clickTitle(view);
        }

        @OnClick(R.id.iv_event)
        public void clickImage(View view) {
            clickTitle(view);
        }

        @OnClick(R.id.tv_details)
        public void clickGo(View view) {

            clickTitle(view);
        }
    }
}
