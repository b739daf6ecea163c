/*
 * Shows suggested keywords in a horizontal RecyclerView and sends a tapped keyword to the callback
 * passed in at construction. setKeyList replaces the backing list and redraws all rows. Each
 * holder shows its keyword and colors it by whether it is the back entry.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IntelligentKey;

import java.util.ArrayList;

public class KeyListHorizontalAdapter extends RecyclerView.Adapter<KeyListHorizontalAdapter.KeyViewHolder>{

    /**
     * Starts empty, so the list shows no rows until setKeyList is called.
     */
    private ArrayList<IntelligentKey> keyList = new ArrayList<>();
    private Context context;
    private OnItemClickCallback itemClickListener; //点击回调

    //留给回调使用的接口
    public interface OnItemClickCallback {
        void onItemClick(String keyword);
    }

    public KeyListHorizontalAdapter(Context context, OnItemClickCallback itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setKeyList(ArrayList<IntelligentKey> keyList) {
        this.keyList = keyList;
        this.notifyDataSetChanged();
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_key_list_horizontal, parent, false);
        return new KeyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(KeyViewHolder holder, int position) {
        holder.setKey(keyList.get(position));
    }

    @Override
    public int getItemCount() {
        return keyList.size();
    }


    /**
     * 推荐词-横列表视图持有者
     */
    class KeyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_key)
        TextView tvKey;

        private IntelligentKey key;

        void setKey(IntelligentKey key) {
            this.key = key;
            tvKey.setText(key.getKeyword());
            // The back entry is recognized by its displayed text matching the localized key_back
            // string. It gets the theme color, and every other keyword gets gray_66.
            if (key.getKeyword().equals(context.getString(R.string.key_back))) { //“返回”选项
                tvKey.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
            } else {
                // Both branches set a color because holders are reused, so a row that once showed
                // the back entry has to be reset to gray.
                tvKey.setTextColor(ContextCompat.getColor(context,R.color.gray_66));
            }
        }

        KeyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_key)
        public void search(View v) {
            // The keyword reported comes from the last setKey, so a tap always refers to the row's
            // current item.
            itemClickListener.onItemClick(key.getKeyword());
        }
    }
}
