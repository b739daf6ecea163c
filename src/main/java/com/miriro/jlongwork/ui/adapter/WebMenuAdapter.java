package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.WebMenu;

import java.util.List;

/**
 * Rows of the menu a web page sets (JS url_xcx_menu), listed in the browser's bottom dialog: one
 * centred line per entry with its title, and its url on a second line when showUrl is set.
 */
public class WebMenuAdapter extends BaseAdapter {
    private Context context;
    private List<WebMenu> menuList;
    private boolean showUrl;

    public WebMenuAdapter(Context context, List<WebMenu> menuList, boolean showUrl) {
        this.context = context;
        this.menuList = menuList;
        this.showUrl = showUrl;
    }

    @Override
    public int getCount() {
        return menuList.size();
    }

    @Override
    public WebMenu getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvMenu = (TextView) convertView;
        if (tvMenu == null) {
            tvMenu = new TextView(context);
            tvMenu.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tvMenu.setMinHeight(DensityUtil.dip2px(context, 48));
            tvMenu.setGravity(Gravity.CENTER);
            tvMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvMenu.setTextColor(ContextCompat.getColor(context, R.color.gray_33));
        }
        WebMenu menu = getItem(position);
        tvMenu.setText(showUrl ? menu.getTitle() + "\n" + menu.getUrl() : menu.getTitle());
        return tvMenu;
    }
}
