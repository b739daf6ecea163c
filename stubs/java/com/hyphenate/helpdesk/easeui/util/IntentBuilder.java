// Stand-in for the customer-service chat SDK (Hyphenate kefu): builds the Intent that opens the chat screen. Extras (read back as the chat fragment's arguments):
// "extra_service_im_number" (String), "extra_visitor_info" (VisitorInfo), "extra_agent_info" (AgentIdentityInfo),
// "extra_title_name" (String); a non-Activity context adds FLAG_ACTIVITY_NEW_TASK.
package com.hyphenate.helpdesk.easeui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    private final Context context;
    private Class<?> targetClass;
    private VisitorInfo visitorInfo;
    private String serviceIMNumber;
    private AgentIdentityInfo agentIdentityInfo;
    private String titleName;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo visitorInfo) {
        this.visitorInfo = visitorInfo;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setScheduleAgent(AgentIdentityInfo agentIdentityInfo) {
        this.agentIdentityInfo = agentIdentityInfo;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        this.titleName = titleName;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, targetClass);
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        intent.putExtra("extra_visitor_info", visitorInfo);
        intent.putExtra("extra_agent_info", agentIdentityInfo);
        intent.putExtra("extra_title_name", titleName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
