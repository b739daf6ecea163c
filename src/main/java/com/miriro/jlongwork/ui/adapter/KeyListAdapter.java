/*
 * Shows suggested keywords in a vertical RecyclerView and reports taps through a callback.
 * setKeyList swaps in the list and redraws every row. onCreateViewHolder inflates item_key_list,
 * and onBindViewHolder hands the item at each position to its holder. The holder shows the
 * keyword, and when its text is tapped it passes that keyword to the callback given at
 * construction.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IntelligentKey;

import java.util.ArrayList;
import java.util.List;

public class KeyListAdapter extends RecyclerView.Adapter<KeyListAdapter.KeyViewHolder>{

    /**
     * Starts empty, so getItemCount returns zero until setKeyList is first called.
     */
    private List<IntelligentKey> keyList = new ArrayList<>();
    private Context context;
    private OnItemClickCallback itemClickListener; //点击回调

    //留给回调使用的接口
    public interface OnItemClickCallback {
        void onItemClick(String keyword);
    }

    public KeyListAdapter(Context context, OnItemClickCallback itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setKeyList(List<IntelligentKey> keyList) {
        // The caller's list is stored by reference, not copied; getItemCount and onBindViewHolder
        // read it directly.
        this.keyList = keyList;
        this.notifyDataSetChanged();
    }

    @Override
    public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_key_list, parent, false);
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
     * 推荐词-竖列表视图持有者
     */
    class KeyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_key)
        TextView tvKey;

        private IntelligentKey key;

        void setKey(IntelligentKey key) {
            // The bound item is kept so that search reports the keyword this recycled holder
            // currently shows, not the one from an earlier position.
            this.key = key;
            tvKey.setText(key.getKeyword());
        }

        KeyViewHolder(View view) {
            super(view);
            // Binding fills tvKey and hooks the tv_key click to search, and it must happen before
            // setKey uses tvKey.
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.tv_key)
        public void search(View v) {
            itemClickListener.onItemClick(key.getKeyword());
        }
    }
}
