package com.miriro.jlongwork.ui.widget.citypick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Province / city / county picker, built in code. A bar with "取消" and "确定", a row of three tabs
 * showing the choice on each level (a tab goes back to its level), and a list of the names on the
 * current level; picking a name moves on to the next level. "确定" hands the full address to
 * OnAddressPickerSureListener once a county is picked.
 * <p>
 * The place names are the asset pca.json (province → city → county names, from china-division 2.7.0).
 */
public class AddressPickerView extends LinearLayout {

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_SELECTED = 0xffff4a4a;
    private static final String UNSELECTED = "请选择";

    private final String[] selected = new String[3];
    private int level;
    private final TextView[] tabs = new TextView[3];
    private final List<String> names = new ArrayList<>();
    private Map<String, Map<String, List<String>>> areas;
    private NameAdapter adapter;

    private OnAddressPickerSureListener onAddressPickerSure;
    private CloseCallback closeCallback;

    public AddressPickerView(Context context) {
        super(context);
        init(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener onAddressPickerSure) {
        this.onAddressPickerSure = onAddressPickerSure;
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView tvClose = barText(context, "取消", 0xff999999);
        tvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeCallback != null) {
                    closeCallback.clickClose();
                }
            }
        });
        TextView tvTitle = barText(context, "选择地区", COLOR_TEXT);
        tvTitle.setGravity(Gravity.CENTER);
        TextView tvSure = barText(context, "确定", COLOR_SELECTED);
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSure();
            }
        });
        bar.addView(tvClose, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        bar.addView(tvTitle, new LayoutParams(0, dp(48), 1));
        bar.addView(tvSure, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = barText(context, UNSELECTED, COLOR_TEXT);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabRow.addView(tabs[i], new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
        }
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xffeeeeee);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        ListView listView = new ListView(context);
        listView.setDividerHeight(0);
        adapter = new NameAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(names.get(position));
            }
        });
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        try (Reader reader = new InputStreamReader(context.getAssets().open("pca.json"), "UTF-8")) {
            areas = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        showLevel(0);
    }

    private TextView barText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(15), 0, dp(15), 0);
        return textView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * A pick on one level clears the levels below it and moves to the next one.
     */
    private void pick(String name) {
        selected[level] = name;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = null;
        }
        showLevel(level < 2 ? level + 1 : level);
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        names.clear();
        names.addAll(namesOf(newLevel));
        for (int i = 0; i < tabs.length; i++) {
            // A tab shows once the level above it has a choice.
            boolean reachable = i == 0 || selected[i - 1] != null;
            tabs[i].setVisibility(reachable ? VISIBLE : GONE);
            tabs[i].setText(selected[i] != null ? selected[i] : UNSELECTED);
            tabs[i].setTextColor(i == level ? COLOR_SELECTED : COLOR_TEXT);
        }
        adapter.notifyDataSetChanged();
    }

    private List<String> namesOf(int forLevel) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> area : areas.entrySet()) {
            String province = area.getKey();
            if (forLevel == 0) {
                result.add(province);
                continue;
            }
            if (!province.equals(selected[0])) {
                continue;
            }
            for (Map.Entry<String, List<String>> cityPart : area.getValue().entrySet()) {
                String city = cityPart.getKey();
                if (forLevel == 1) {
                    result.add(city);
                } else if (city.equals(selected[1])) {
                    result.addAll(cityPart.getValue());
                }
            }
        }
        return result;
    }

    private void clickSure() {
        if (selected[2] == null) {
            Toast.makeText(getContext(), "请选择完整的地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (onAddressPickerSure != null) {
            String address = selected[0] + " " + selected[1] + " " + selected[2];
            onAddressPickerSure.onSureClick(address, selected[0], selected[1], selected[2]);
        }
    }

    private class NameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = barText(parent.getContext(), "", COLOR_TEXT);
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            String name = names.get(position);
            textView.setText(name);
            textView.setTextColor(name.equals(selected[level]) ? COLOR_SELECTED : COLOR_TEXT);
            return textView;
        }
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String province, String cityName, String countyName);
    }

    public interface CloseCallback {
        void clickClose();
    }
}
