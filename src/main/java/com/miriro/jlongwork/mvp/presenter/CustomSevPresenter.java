/*
 * Loads the customer-service screen data and forwards its parts to the view, or an error message
 * on failure.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.CustomSevContract;
import com.miriro.jlongwork.mvp.model.CustomSevModel;
import com.miriro.jlongwork.net.resp.CustomSevResp;

import java.util.ArrayList;

import rx.Subscriber;

public class CustomSevPresenter extends BasePresenter implements CustomSevContract.Presenter {
	
	CustomSevContract.Model model;
	CustomSevContract.View view;
	
	public CustomSevPresenter(CustomSevContract.View view){
		this.view = view;
		model = new CustomSevModel();
	}
	
	@Override
	public void getData() {
		addSubscription(model.getData()
				.subscribe(new Subscriber<CustomSevResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						view.getDataFailed(JLongApp.getContext().getString(R.string.network_exception));
					}
					
					@Override
					public void onNext(CustomSevResp resp) {
						// On success the view receives, in this order, the token domain list, the
						// body with the open_qq flag, and the notice. A null token domain becomes
						// an empty list, and a non-null one is cast to ArrayList.
						if (resp.getSign().equals("ok")) {
							view.getToken_domain(resp.getToken_domain() == null ? new ArrayList<>() : (ArrayList<String>) resp.getToken_domain());
							view.getDataSuccess(resp.getBody(), resp.isOpen_qq());
							view.getNotice(resp.getNotice());
						}
						else {
							// A non-ok reply takes its message from config.getErrmsg(), not
							// resp.getMsg().
							view.getDataFailed(resp.getConfig().getErrmsg());
						}
					}
				}));
		
	}
}
