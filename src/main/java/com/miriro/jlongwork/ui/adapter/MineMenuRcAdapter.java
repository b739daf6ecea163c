/*
 * Builds the "mine" menu from IconObject entries on top of BaseRecycleAdapter, mapping view type 0
 * to MenuViewHolder. setIconObjects installs the entries. setUpdateInfo drops any earlier update
 * entry and, when info is given, inserts a new one near the end. Each holder picks its icon,
 * badges and title style from the entry's click type, sizes its divider by whether the group
 * changes, and opens the entry's target on tap.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的模块
 */
public class MineMenuRcAdapter extends BaseRecycleAdapter {

    /**
     * Holders read this list to find an entry's position and the group of the entry before it.
     */
    private List<IconObject> iconObjects = new ArrayList<>();

    private boolean hasUpdate = false;

    /**
     * This is the update entry's offset from the end once inserted. addUpdate puts it at size - 2,
     * which after the insert is newSize - 3. For example, with 6 entries the update goes to index
     * 4, the list grows to 7, and 7 - 3 = 4.
     */
    private final int UPDATE_POS = 3; //动态指定更新信息

    public void setIconObjects(List<IconObject> iconObjects) {
        this.iconObjects = iconObjects;
        setDatas(iconObjects);
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        if (iconObjects.isEmpty())
            return;
        hasUpdate = false;
        // Scans for an existing update entry so that a repeated call replaces it instead of adding
        // a second one.
        for (IconObject iconObject : iconObjects) {
            if ("update".equals(iconObject.getClick_type()))
                hasUpdate = true;
        }
        if (hasUpdate) {
            // Removes the earlier update entry by its fixed offset from the end rather than by
            // search. This requires that no entries were added or removed since addUpdate.
            iconObjects.remove(iconObjects.size() - UPDATE_POS);
        }
        addUpdate(updateInfo);
        notifyDataSetChanged();
    }

    private void addUpdate(UpdateInfo updateInfo) {
        if (updateInfo != null) {
            IconObject iconObject = new IconObject();
            // The new entry shows has_new_version as its title and carries the update's short memo
            // as its click value, which setData shows as the description. It joins the "order"
            // group for divider spacing.
            iconObject.setKeyword(context.getString(R.string.has_new_version));
            iconObject.setClick_type("update");
            iconObject.setClick_value(updateInfo.getShort_memo());
            iconObject.setUpdateInfo(updateInfo);
            iconObject.setGroupid("order");
            // Inserted two places before the end, so the last two entries stay below it.
            iconObjects.add(iconObjects.size() - 2, iconObject);
            hasUpdate = true;
        }
    }

    private String feedback_count = "";

    /**
     * An empty count or "0" hides the feedback badge in setData; any other string is shown as is.
     */
    public void setFeedbackCount(String feedback_count) {
        this.feedback_count = feedback_count;
        notifyDataSetChanged();
    }

    public MineMenuRcAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.include_mine_content_item, parent, false);
            return new MenuViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    class MenuViewHolder extends BaseRecViewHolder {

        @BindView(R.id.rl_content)
        View rlContent;
        @BindView(R.id.rl_menu)
        View rlMenu;
        @BindView(R.id.iv_icon)
        SimpleDraweeView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_go)
        IconTextView tvGo;
        @BindView(R.id.line_rv)
        View lineRv;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_memo)
        TextView tvMemo;
        @BindView(R.id.tv_decs)
        TextView tvDecs;


        IconObject iconObject;
        View itemView;

        MenuViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Divider height in pixels: 1 inside a group, and 20 at the first entry or wherever the
         * group changes.
         */
        int maxLine = 1;

        /**
         * 根据groupid 设置分割线
         */
        void setMaxLine() {
            // Uses the entry's index in iconObjects and compares its groupid with that of the
            // entry before it. For example, groups [a, a, b] give heights 20, 1 and 20.
            int pos = iconObjects.indexOf(iconObject);
            if (pos == 0) {
                maxLine = 20;
            } else {
                if (iconObjects.get(pos - 1).getGroupid().equals(iconObject.getGroupid())) {
                    maxLine = 1;
                } else {
                    maxLine = 20;
                }
            }
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            iconObject = (IconObject) data;
            setMaxLine();
            // Color and fake bold are reset on every bind because holders are recycled; only the
            // default case may override them from the style JSON.
            tvTitle.setTextColor(Color.parseColor("#333333"));
            TextPaint tp = tvTitle.getPaint();
            tp.setAntiAlias(true);
            tp.setFakeBoldText(false);
            switch (iconObject.getClick_type()) {
                case "feedback":
                    ivIcon.setImageResource(R.mipmap.ic_feedback);
                    if (TextUtils.isEmpty(feedback_count) || "0".equals(feedback_count)) {
                        tvCount.setVisibility(View.GONE);
                    } else {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(feedback_count);
                    }
                    tvDecs.setVisibility(View.GONE);
                    break;
                case "clear":
                    ivIcon.setImageResource(R.mipmap.ic_clear_cache);
                    tvCount.setVisibility(View.GONE);
                    tvDecs.setVisibility(View.GONE);
                    break;
                case "setting":
                    ivIcon.setImageResource(R.mipmap.ic_setting);
                    tvCount.setVisibility(View.GONE);
                    tvDecs.setVisibility(View.GONE);
                    break;
                // Update rows always show a badge of "1" and the update's short memo as the
                // description.
                case "update":
                    ivIcon.setImageResource(R.mipmap.ic_update);
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText("1");
                    tvDecs.setVisibility(View.VISIBLE);
                    tvDecs.setText(iconObject.getClick_value());
                    break;
                default:
                    // Any other click type loads its icon from small_img1 and may restyle the
                    // title from style, a JSON object whose "color" sets the text color and whose
                    // "bold" of 1 sets bold.
                    FrescoBuilder.Start(context, ivIcon, iconObject.getSmall_img1()).build();
                    tvCount.setVisibility(View.GONE);
                    tvDecs.setVisibility(View.GONE);
                    String code = iconObject.getStyle();
                    try {
                        if (!TextUtils.isEmpty(code)) {
                            JSONObject jsonObject = new JSONObject(code);
                            // If the color cannot be parsed, the exception skips the bold line and
                            // the reset defaults stay; the error is only printed.
                            tvTitle.setTextColor(Color.parseColor(jsonObject.optString("color")));
                            tp.setFakeBoldText(jsonObject.optInt("bold") == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            tvTitle.setText(iconObject.getKeyword());
            if (!TextUtils.isEmpty(iconObject.getMemo())) { //描述在分割线上
                tvMemo.setVisibility(View.VISIBLE);
                tvMemo.setText(iconObject.getMemo());
            } else {
                tvMemo.setVisibility(View.GONE);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The divider height is taken directly from maxLine, so it is 1 or 20 raw pixels at
            // any screen density.
            lp.height = maxLine;
            lineRv.setLayoutParams(lp);

            RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Row height is the divider plus 50 dp, for example 20 px + 50 dp at the start of a
            // group.
            mlp.height = lp.height + DensityUtil.dip2px(context, 50);
            itemView.setLayoutParams(mlp);
        }

        @OnClick(R.id.rl_menu)
        public void clickMenu(View view) {
            OpenActHelper.getInstance(context).openAct(iconObject);
        }

    }

}
