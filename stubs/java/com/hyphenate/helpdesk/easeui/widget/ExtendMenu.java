// Stand-in for the customer-service chat SDK (Hyphenate kefu): the extend menu of the chat input menu, a row of
// buttons (text and top icon from the app's resources) that report their item id when tapped.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ExtendMenu extends LinearLayout {
    public interface EaseChatExtendMenuItemClickListener {
        void onExtendMenuItemClick(int itemId, View view);
    }

    ExtendMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    void registerMenuItem(int nameRes, int drawableRes, final int itemId, int viewId,
                          final EaseChatExtendMenuItemClickListener listener) {
        Button item = new Button(getContext());
        item.setId(viewId);
        item.setText(nameRes);
        item.setAllCaps(false);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExtendMenuItemClick(itemId, v);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
