/*
 * Fetches category data for the chosen sex and drives the view. A loading dialog opens before the
 * request and closes on either outcome, then the data or a failure is shown.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.ClassifyContract;
import com.miriro.jlongwork.mvp.model.ClassifyModel;
import com.miriro.jlongwork.net.resp.ClassifyDataResp;

import rx.Subscriber;

public class ClassifyPresenter extends BasePresenter implements ClassifyContract.Presenter {
	
	private ClassifyContract.View view;
	private ClassifyContract.Model model;
	
	public ClassifyPresenter(ClassifyContract.View view) {
		this.view = view;
		this.model = new ClassifyModel();
	}
	
	@Override
	public void getClassifyData(String sex) {
		view.showDialog(true);
		addSubscription(model.getClassifyData(sex)
				.subscribe(new Subscriber<ClassifyDataResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					// Network errors call returnDataFailed(true), while a non-ok sign calls it
					// with false, so the view can tell the two apart.
					@Override
					public void onError(Throwable e) {
						view.showDialog(false);
						view.showTip(JLongApp.getContext().getString(R.string.network_exception));
						view.returnDataFailed(true);
						e.printStackTrace();
					}
					
					@Override
					public void onNext(ClassifyDataResp resp) {
						view.showDialog(false);
						if ("ok".equals(resp.getSign())) {
							view.returnClassifyData(resp.getBody());
							// A config sex of "2" selects the women's label; any other value, or
							// no config, selects the men's label.
							if (resp.getConfig() != null && "2".equals(resp.getConfig().getSex())) {
								view.showSwitchSex("女版");
							}
							else {
								view.showSwitchSex("男版");
							}
						}
						else {
							view.showTip(resp.getMsg());
							view.returnDataFailed(false);
						}
					}
				}));
	}
}
