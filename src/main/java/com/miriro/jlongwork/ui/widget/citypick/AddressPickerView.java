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

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county picker, built in code. A bar with "取消" and "确定", a row of three tabs
 * showing the choice on each level (a tab goes back to its level), and a list of the names on the
 * current level; picking a name moves on to the next level. "确定" hands the full address to
 * OnAddressPickerSureListener once a county is picked.
 * <p>
 * The place list is the small built-in {@link #AREAS} table.
 */
public class AddressPickerView extends LinearLayout {

    /**
     * One province per entry: "province|city:county,county;city:county,...".
     */
    private static final String[] AREAS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区,石景山区,通州区,昌平区,大兴区,顺义区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,静安区,普陀区,虹口区,杨浦区,浦东新区,闵行区,宝山区",
            "天津市|天津市:和平区,河东区,河西区,南开区,河北区,红桥区,滨海新区",
            "重庆市|重庆市:渝中区,江北区,南岸区,沙坪坝区,九龙坡区,渝北区,巴南区",
            "广东省|广州市:越秀区,荔湾区,海珠区,天河区,白云区,黄埔区,番禺区,花都区"
                    + ";深圳市:福田区,罗湖区,南山区,盐田区,宝安区,龙岗区,龙华区"
                    + ";东莞市:莞城街道,南城街道,东城街道,虎门镇,长安镇"
                    + ";佛山市:禅城区,南海区,顺德区,三水区,高明区",
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区,萧山区,余杭区"
                    + ";宁波市:海曙区,江北区,北仑区,镇海区,鄞州区"
                    + ";温州市:鹿城区,龙湾区,瓯海区,洞头区",
            "江苏省|南京市:玄武区,秦淮区,建邺区,鼓楼区,浦口区,栖霞区,江宁区"
                    + ";苏州市:姑苏区,虎丘区,吴中区,相城区,吴江区"
                    + ";无锡市:梁溪区,锡山区,惠山区,滨湖区,新吴区",
            "福建省|福州市:鼓楼区,台江区,仓山区,马尾区,晋安区"
                    + ";厦门市:思明区,海沧区,湖里区,集美区,同安区,翔安区",
            "四川省|成都市:锦江区,青羊区,金牛区,武侯区,成华区,龙泉驿区,双流区",
            "湖北省|武汉市:江岸区,江汉区,硚口区,汉阳区,武昌区,青山区,洪山区",
            "湖南省|长沙市:芙蓉区,天心区,岳麓区,开福区,雨花区,望城区",
            "山东省|济南市:历下区,市中区,槐荫区,天桥区,历城区"
                    + ";青岛市:市南区,市北区,黄岛区,崂山区,李沧区,城阳区",
    };

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_SELECTED = 0xffff4a4a;
    private static final String UNSELECTED = "请选择";

    private final String[] selected = new String[3];
    private int level;
    private final TextView[] tabs = new TextView[3];
    private final List<String> names = new ArrayList<>();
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
        for (String area : AREAS) {
            String province = area.substring(0, area.indexOf('|'));
            if (forLevel == 0) {
                result.add(province);
                continue;
            }
            if (!province.equals(selected[0])) {
                continue;
            }
            for (String cityPart : area.substring(area.indexOf('|') + 1).split(";")) {
                String city = cityPart.substring(0, cityPart.indexOf(':'));
                if (forLevel == 1) {
                    result.add(city);
                } else if (city.equals(selected[1])) {
                    for (String county : cityPart.substring(cityPart.indexOf(':') + 1).split(",")) {
                        result.add(county);
                    }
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
