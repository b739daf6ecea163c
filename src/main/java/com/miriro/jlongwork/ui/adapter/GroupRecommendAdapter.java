package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.GroupRecBean;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The group owner's posts as chat bubbles, oldest first: the owner's avatar and nickname, then
 * one bubble per message of the post (text, or a picture). Tapping a picture opens the picture
 * viewer over every picture loaded so far; tapping a text opens the post's target, if it has one.
 */
public class GroupRecommendAdapter extends BaseRecycleAdapter {
    private List<GroupRecBean> beanList = new ArrayList<>();
    private String nickName;
    private String headerImg;

    public GroupRecommendAdapter(Context context) {
        super(context);
    }

    /**
     * Page 1 replaces the posts. A later page holds older posts and goes in front of the list;
     * page -1 holds newly arrived posts and goes at its end.
     */
    public void setBeanList(int page, List<GroupRecBean> list) {
        if (page == 1) {
            beanList.clear();
            beanList.addAll(list);
        } else if (page == -1) {
            beanList.addAll(list);
        } else {
            beanList.addAll(0, list);
        }
        setDatas(beanList);
    }

    public List<GroupRecBean> getBeanList() {
        return beanList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        notifyDataSetChanged();
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
        notifyDataSetChanged();
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_group_recommend, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Every picture of the loaded posts, in list order, as the picture viewer pages them.
     */
    private ArrayList<BaseData> getImageList() {
        ArrayList<BaseData> imgList = new ArrayList<>();
        for (GroupRecBean bean : beanList) {
            for (GroupRecBean.MsgBean msgBean : bean.getMsg()) {
                if ("img".equals(msgBean.getType())) {
                    BaseData data = toBaseData(bean);
                    data.setExtraUrl(msgBean.getContent());
                    imgList.add(data);
                }
            }
        }
        return imgList;
    }

    private BaseData toBaseData(GroupRecBean bean) {
        BaseData data = new BaseData();
        data.setId(bean.getId());
        data.setClick_type(bean.getClick_type());
        data.setClick_value(bean.getClick_value());
        data.setYouhuiurl(bean.getYouhuiurl());
        return data;
    }

    class ViewHolder extends BaseRecViewHolder {
        SimpleDraweeView ivHeader;
        TextView tvNick;
        LinearLayout llMsg;

        private GroupRecBean bean;

        ViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.iv_header);
            tvNick = view.findViewById(R.id.tv_nick);
            llMsg = view.findViewById(R.id.ll_msg);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            bean = (GroupRecBean) data;
            FrescoBuilder.Start(context, ivHeader, headerImg)
                    .setIsCircle(true)
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_default_header))
                    .build();
            tvNick.setText(nickName);

            // The bubbles are rebuilt on every bind, since the holder is reused for other posts.
            llMsg.removeAllViews();
            int space = DensityUtil.dip2px(context, 6);
            for (final GroupRecBean.MsgBean msgBean : bean.getMsg()) {
                View msgV = "img".equals(msgBean.getType()) ? createImgV(msgBean) : createTextV(msgBean);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) msgV.getLayoutParams();
                lp.topMargin = space;
                llMsg.addView(msgV, lp);
            }
        }

        private View createTextV(GroupRecBean.MsgBean msgBean) {
            TextView tvText = new TextView(context);
            tvText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = DensityUtil.dip2px(context, 10);
            tvText.setPadding(padding, padding, padding, padding);
            tvText.setBackgroundColor(Color.WHITE);
            tvText.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvText.setText(msgBean.getContent());
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(bean.getClick_type())) {
                        OpenActHelper.getInstance(context).openAct(toBaseData(bean));
                    }
                }
            });
            return tvText;
        }

        private View createImgV(final GroupRecBean.MsgBean msgBean) {
            SimpleDraweeView ivImg = new SimpleDraweeView(context);
            int size = DensityUtil.dip2px(context, 150);
            ivImg.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            FrescoBuilder.Start(context, ivImg, msgBean.getContent())
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .build();
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer reports back the picture it closes on (SHOW_IMG_EVENT), so the
                    // list can seek to that post and load older ones.
                    OpenActHelper.getInstance(context).openImageDataAct(getImageList(), msgBean.getContent(), false, true);
                }
            });
            return ivImg;
        }
    }
}
