/*
 * Loads one page of group recommendations through GroupRecModel, using lastId and startId as
 * given, and pushes the result to the view. On an "ok" sign the view gets, in order, the list with
 * its last-page flag and footer text, the group's nickname and header image, and the next lastid.
 * A transport error reports the network_exception string with the flag true.
 */
package com.miriro.jlongwork.mvp.presenter;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.GroupRecContract;
import com.miriro.jlongwork.mvp.model.GroupRecModel;
import com.miriro.jlongwork.net.resp.GroupRecResp;

import rx.Subscriber;

public class GroupRecPresenter extends BasePresenter implements GroupRecContract.Presenter {

    private GroupRecContract.Model model;
    private GroupRecContract.View view;

    public GroupRecPresenter(GroupRecContract.View v) {
        view = v;
        model = new GroupRecModel();
    }

    @Override
    public void getGroupRecList(String lastId, String startId) {
        addSubscription(model.getGroupRecList(lastId, startId).subscribe(new Subscriber<GroupRecResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showDataFailed(true, JLongApp.getContext().getString(R.string.network_exception));
                // The trace is printed only after the view has been notified.
                e.printStackTrace();
            }

            @Override
            public void onNext(GroupRecResp groupRecResp) {
                if ("ok".equals(groupRecResp.getSign())) {
                    GroupRecResp.ConfigBean configBean = groupRecResp.getConfig();
                    String lastmsg = groupRecResp.getConfig().getLastmsg();
                    // An empty or null lastmsg is replaced with a fixed footer text, so the list
                    // footer is never blank.
                    if (TextUtils.isEmpty(lastmsg)) {
                        lastmsg = "———  暂无更多消息  ———";
                    }
                    // The last page is reported when lastpage is "0", and the final argument is
                    // always false here. For example, lastpage "1" gives false.
                    view.showDataList(groupRecResp.getBody(), "0".equals(configBean.getLastpage()), lastmsg, false);
                    view.showGroupInfo(configBean.getNickname(), configBean.getHeader_img());
                    // lastid is taken again from the response config, the same object as
                    // configBean.
                    view.showLastId(groupRecResp.getConfig().getLastid());
                } else {
                    // lastid is handed back even when the sign is not "ok". The data and
                    // group-info callbacks are skipped, and the server message goes to showDataFailed.
                    view.showLastId(groupRecResp.getConfig().getLastid());
                    view.showDataFailed(false, groupRecResp.getMsg());
                }
            }
        }));
    }
}
