/*
 * Supplies the paged goods list for one screen as an Observable that requests with the current
 * token on the io pool and delivers on the Android main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.ZSZContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.ZSZResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZSZModel implements ZSZContract.Model {
	
	@Override
	public Observable<ZSZResp> getGoodsList(int page) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getZSZList(JLongApp.getToken(), page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}
}
