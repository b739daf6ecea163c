/*
 * Shows a search screen's history tags, hot-search tags and a suggestion list, and sends the
 * chosen keyword to the host activity through returnKey when that host is a
 * SearchAndResultActivity. History is read through SharedPreHelper under KEY_HIS_SEARCH as a
 * comma-separated string and split into tags. The delete action blanks that entry and rebuilds the
 * history section. The host pushes hot keys through setHotKeyData and suggestions through
 * setIKeyData. History tags, suggestions and hot tags of click type "keyword" all funnel into
 * onItemClick, while other hot tags open through OpenActHelper. Views are bound in onCreateView
 * and released in onDestroyView, so the setters need a live view.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.IntelligentKey;
import com.miriro.jlongwork.ui.BaseFragment;
import com.miriro.jlongwork.ui.activity.SearchAndResultActivity;
import com.miriro.jlongwork.ui.adapter.KeyListAdapter;
import com.miriro.jlongwork.ui.widget.flowlayout.FlowLayout;
import com.miriro.jlongwork.ui.widget.flowlayout.TagAdapter;
import com.miriro.jlongwork.ui.widget.flowlayout.TagFlowLayout;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.SharedPreHelper;
import com.miriro.jlongwork.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchKeyFragment extends BaseFragment implements KeyListAdapter.OnItemClickCallback {
    /**
     * Current history terms, replaced on each initHistorySearchV call and empty until the first
     * one.
     */
    protected List<String> historyS = new ArrayList<>();
    @BindView(R.id.fl_history_search)
    TagFlowLayout flHistorySearch;
    @BindView(R.id.fl_hot_search)
    TagFlowLayout flHotSearch;
    @BindView(R.id.rv_search_key)
    RecyclerView rvSearchKey;
    @BindView(R.id.rl_history_search)
    RelativeLayout rlHistorySearch;
    Unbinder unbinder;
    private KeyListAdapter keyListAdapter;
    private SharedPreHelper sharedPreHelper;
    private LayoutInflater mInflater;
    /**
     * Hot keys in display order; tag positions index straight into this list, so it must stay the
     * same list that setHotKeyData built the adapter from.
     */
    private List<IconObject> hotKeyList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the tag adapters can inflate tag views later, long after this method returns.
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_search_key, container, false);
        // Fills the @BindView fields; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initHistorySearchV, which reads the stored history through it.
        sharedPreHelper = SharedPreHelper.getInstance(mActivity);
        initHistorySearchV();
        initKeyListV();
        // The host is told only after the history tags and the suggestion adapter are set up.
        if (mActivity instanceof SearchAndResultActivity) {
            ((SearchAndResultActivity) mActivity).initHData();
        }
    }

    public void initHistorySearchV() {
        String search = sharedPreHelper.get("KEY_HIS_SEARCH");
        historyS = StringUtils.splitString(",", search);
        // When the split yields no terms, both the tag layout and its header row are hidden.
        if (historyS.isEmpty()) {
            flHistorySearch.setVisibility(View.GONE);
            rlHistorySearch.setVisibility(View.GONE);
        } else {
            flHistorySearch.setVisibility(View.VISIBLE);
            rlHistorySearch.setVisibility(View.VISIBLE);
            // Each term becomes one inflated tag view showing the term as text.
            flHistorySearch.setAdapter(new TagAdapter<String>(historyS) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.view_flow_textview, flHistorySearch, false);
                    TextView textView = ll.findViewById(R.id.textView);
                    textView.setText(s);
                    return ll;
                }
            });
            // A new listener is attached on every refresh; it reads the tapped tag's text rather
            // than historyS.
            flHistorySearch.setOnTagClickListener(new HistoryClickListener());
        }
    }

    /**
     * Vertical list whose item clicks come back through onItemClick, because this fragment is
     * passed as the callback.
     */
    private void initKeyListV() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvSearchKey.setLayoutManager(mLayoutManager);
        keyListAdapter = new KeyListAdapter(mActivity, this);
        rvSearchKey.setAdapter(keyListAdapter);
    }

    @OnClick(R.id.tv_delete)
    public void clickDelete(View view) {
        // Blanking the stored string and re-running initHistorySearchV hides the history section.
        sharedPreHelper.put("KEY_HIS_SEARCH", "");
        initHistorySearchV();
    }

    /**
     * Keeps data as hotKeyList and shows each keyword as a tag, so tag position i maps to
     * data.get(i) for its image, style and click handling.
     */
    public void setHotKeyData(List<IconObject> data) {
        hotKeyList = data;
        List keyData = new ArrayList();
        for (IconObject iconObject : data) {
            keyData.add(iconObject.getKeyword());
        }
        flHotSearch.setAdapter(new TagAdapter<String>(keyData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.view_flow_textview, flHistorySearch, false);
                TextView textView = ll.findViewById(R.id.textView);
                textView.setText(s);
                final IconObject iconObject = hotKeyList.get(position);
                SimpleDraweeView logoSDV = ll.findViewById(R.id.imageView);
                // The icon shows only when the key has an image address; otherwise it is gone and
                // the tag is text only.
                if (!TextUtils.isEmpty(iconObject.getImg())) {
                    logoSDV.setVisibility(View.VISIBLE);
                    FrescoBuilder.Start(mActivity, logoSDV, hotKeyList.get(position).getImg())
                            .build();
                } else {
                    logoSDV.setVisibility(View.GONE);
                }
                try {
                    // Style is a JSON string such as {"color":"#ff0000","bold":1}, which gives red
                    // bold text; with no style the text is gray_33 and not bold.
                    if (!TextUtils.isEmpty(iconObject.getStyle())) {
                        JSONObject styleJ = new JSONObject(iconObject.getStyle());
                        textView.setTextColor(Color.parseColor(styleJ.optString("color")));
                        TextPaint paint = textView.getPaint();
                        paint.setAntiAlias(true);
                        // optInt returns 0 when "bold" is absent, so the text is bold only for an
                        // explicit 1.
                        paint.setFakeBoldText(styleJ.optInt("bold") == 1);
                    } else {
                        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_33));
                        TextPaint paint = textView.getPaint();
                        paint.setAntiAlias(true);
                        paint.setFakeBoldText(false);
                    }
                } catch (Exception e) {
                    // Bad JSON or a missing or unparsable color lands here, and the tag is still
                    // returned with whatever settings were applied before the failure.
                    e.printStackTrace();
                }
                return ll;
            }
        });
        flHotSearch.setOnTagClickListener(new HotClickListener());
    }

    @OnClick(R.id.tv_find)
    public void clickFind(View view) {
    }

    public void setIKeyData(List<IntelligentKey> data) {
        // The list is hidden when there are no suggestions, but the adapter's data is replaced
        // either way.
        rvSearchKey.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        keyListAdapter.setKeyList(data);
    }

    /**
     * Common end point for suggestion, history and keyword-type hot tag clicks; the keyword is
     * dropped when the host is not a SearchAndResultActivity.
     */
    @Override
    public void onItemClick(String keyword) {
        if (mActivity instanceof SearchAndResultActivity) {
            ((SearchAndResultActivity) mActivity).returnKey(keyword);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so the setters above must not run after this.
        unbinder.unbind();
    }

    /**
     * Picks the action from the hot key's click type: "keyword" searches the tag's displayed text,
     * and any other value opens the key through OpenActHelper.
     */
    private class HotClickListener implements TagFlowLayout.OnTagClickListener {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            IconObject data = hotKeyList.get(position);
            switch (data.getClick_type()) {
                case "keyword":
                    TextView textView = view.findViewById(R.id.textView);
                    onItemClick(textView.getText().toString());
                    break;
                default:
                    OpenActHelper.getInstance(mActivity).openAct(hotKeyList.get(position));
                    break;
            }
            return true;
        }
    }

    /**
     * Searches the tapped history tag's displayed text.
     */
    private class HistoryClickListener implements TagFlowLayout.OnTagClickListener {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            TextView textView = view.findViewById(R.id.textView);
            onItemClick(textView.getText().toString());
            return true;
        }
    }
}
