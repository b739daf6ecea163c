/*
 * Lists feedback entries with their content, creation time and an unread label, and opens a
 * details screen on tap. setList appends to the adapter's list, or replaces it for load state 1,
 * before passing it to setDatas. Each ViewHolder keeps the Feedback it last displayed. Its row
 * click listener marks that entry read, refreshes the list and starts FeedbackDetailsActivity with
 * the entry as an extra.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Feedback;
import com.miriro.jlongwork.ui.activity.FeedbackDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListAdapter extends BaseRecycleAdapter {

    List<Feedback> mFeedbackList = new ArrayList<>();

    public FeedbackListAdapter(Context context) {
        super(context);
    }

    /**
     * loadState 1 is a refresh that clears first; any other value adds the new entries after the
     * existing ones.
     */
    public void setList(int loadState, List<Feedback> feedbackList) {
        // state 1 is a refresh: replace the current list
        if (loadState == 1)
            mFeedbackList.clear();
        mFeedbackList.addAll(feedbackList);
        setDatas(mFeedbackList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_list,
                    parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read)
        TextView tvRead;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // clickItem is already assigned here, because field initializers run right after
            // super(view) and before the rest of the constructor body.
            view.setOnClickListener(clickItem);
        }

        private Feedback feedback;
        private View.OnClickListener clickItem = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroing the count before notifyDataSetChanged makes the row rebind without the
                // unread label when the user returns. The same object is then sent as the extra.
                feedback.setUnread_num("0");
                notifyDataSetChanged();
                Intent intent = new Intent(context, FeedbackDetailsActivity.class);
                intent.putExtra("EXTRA_FEEDBACK", feedback);
                context.startActivity(intent);
            }
        };

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            feedback = (Feedback) data;
            tvTitle.setText(feedback.getContent());
            tvTime.setText(feedback.getCreate_time());
            // Only the exact string "0" hides the label; any other count, such as "3", shows it in
            // the theme color.
            if (feedback.getUnread_num().equals("0")) {
                tvRead.setVisibility(View.GONE);
                tvRead.setTextColor(ContextCompat.getColor(context, R.color.gray_99));
            } else {
                tvRead.setVisibility(View.VISIBLE);
                tvRead.setText("未读");
                tvRead.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            }
        }
    }
}
