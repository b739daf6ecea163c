/*
 * Shows a list of IconObject categories with one row drawn as selected: theme-colored title, the
 * second image and a white background, against a gray title, the first image and a gray background
 * for the rest. selectPos on the adapter is shared by all holders. A tap writes the holder's
 * position into it, hands the tapped item to the SelectTypeCallback, and rebinds every row so only
 * the new one looks selected.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;

import java.util.ArrayList;
import java.util.List;

public class TypeRecyclerAdapter extends RecyclerView.Adapter<TypeRecyclerAdapter.TypeViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setTypeList; setTypeList stores the caller's list
     * itself, not a copy.
     */
    private List<IconObject> typeItemList = new ArrayList<>();
    private Context mContext;

    public TypeRecyclerAdapter(Context context,SelectTypeCallback callback){
        mContext=context;
        // Must not be null, because select calls it on every tap without checking.
        this.mCallback=callback;
    }

    /**
     * 选中回调接口
     */
    public interface SelectTypeCallback{
        void selectMenu(IconObject typeItem);
    }
    private SelectTypeCallback mCallback;

    public void setTypeList(List<IconObject> typeItemList){
        this.typeItemList=typeItemList;
        notifyDataSetChanged();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_search_type_list,parent,false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder holder, int position) {
        holder.setItemData(typeItemList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return typeItemList.size();
    }

    class TypeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_menu_title)
        TextView tvMenuTitle;
        @BindView(R.id.iv_menu)
        ImageView ivMenu;

        private IconObject typeItem;
        /**
         * Position captured at bind time, which select uses instead of asking the RecyclerView.
         */
        private int position;

        TypeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.ll_content)
        public void select(View view) {

            // selectPos changes before the rebind, so rows redrawn by notifyDataSetChanged see the
            // new choice.
            selectPos = position;

            mCallback.selectMenu(typeItem);

            notifyDataSetChanged();
        }

        void setItemData(IconObject typeItem, int position){
            this.typeItem=typeItem;
            this.position=position;

            tvMenuTitle.setText(typeItem.getKeyword());

            // Every branch sets the text color, the image and the background, so a recycled row
            // loses its previous state.
            if(selectPos==position){

                /**
                 * 选中状态
                 */
                tvMenuTitle.setTextColor(Color.RED);
                tvMenuTitle.setTextColor(ContextCompat.getColor(mContext,R.color.theme_color));
                // Glide replaces any pending load on ivMenu, so a recycled row does not end up
                // showing the previous item's image.
                Glide.with(mContext).load(typeItem.getSmall_img2()).into(ivMenu);
                llContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));


            }else{

                /**
                 * 未选中状态
                 */
                tvMenuTitle.setTextColor(ContextCompat.getColor(mContext,R.color.gray_66));
                Glide.with(mContext).load(typeItem.getSmall_img1()).into(ivMenu);
                llContent.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_f7));


            }

        }
    }

    /**
     * Held per instance, so each list keeps its own selection. It starts at 0, which
     * highlights the first row until a tap.
     */
    private int selectPos;
}
