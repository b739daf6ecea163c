/*
 * Declares the hot-search screen roles: the Presenter starts two loads, the Model returns each
 * load as an RxJava Observable of a response wrapper, and the View receives entity lists or a
 * toast text.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.IntelligentKey;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.IntelligentKeyResp;

import java.util.List;

import rx.Observable;

public interface HotSearchContract {
    interface View {
        void getHData(List<IconObject> list);

        void getIData(List<IntelligentKey> data);

        void showToast(String toastStr);
    }

    interface Presenter {
        void getHData();

        void getIData(String keyword);
    }

    interface Model {
        Observable<IconObjectResp> getHData();

        Observable<IntelligentKeyResp> getIData(String t);
    }

}
