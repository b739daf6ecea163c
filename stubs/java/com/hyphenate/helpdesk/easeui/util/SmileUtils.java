// Stand-in for the customer-service chat SDK (Hyphenate kefu): turns emoji codes into images. The stand-in has no emoji images, so the text stays as it is.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class SmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
