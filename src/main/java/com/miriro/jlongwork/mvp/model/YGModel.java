/*
 * Wraps each remote call for one product area in an Observable. Every method gets the shared
 * service from RetrofitServiceManager, calls one endpoint, and sets scheduling so the network work
 * runs on the io pool while results arrive on the Android main thread. Nothing is sent until a
 * presenter subscribes. Every method except getLatestOList passes the token from
 * JLongApp.getToken() as the first argument, read when the method is called.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.BuyerResp;
import com.miriro.jlongwork.net.resp.CommitOrderResp;
import com.miriro.jlongwork.net.resp.MyOrdersResp;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.net.resp.YGProductDetailsResp;
import com.miriro.jlongwork.net.resp.YGProductResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YGModel implements YGContract.Model {
	
	/**
	 * observeOn is written before subscribeOn here, but RxJava applies subscribeOn to the
	 * subscription wherever it sits, so this behaves the same as the reverse order used in
	 * ZSZModel.
	 */
	@Override
	public Observable<YGProductResp> getAllProductList(int page) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getAllProducts(JLongApp.getToken(), page)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	
	/**
	 * Passes only the id, with no token, unlike every other call in this class.
	 */
	@Override
	public Observable<YGLatestOResp> getLatestOList(String id) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getLatestOList(id)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	
	@Override
	public Observable<MyOrdersResp> getMyOrders(int page, String status) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getMyOrders(JLongApp.getToken(), page, status)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	
	/**
	 * All six order fields go to the endpoint as given; nothing here checks for an empty name,
	 * phone or address.
	 */
	@Override
	public Observable<CommitOrderResp> commitOrder(String productId, int count, String name, String phone, String area, String address) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.commitOrder(JLongApp.getToken(), productId, count, name, phone, area, address)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	
	@Override
	public Observable<CommitOrderResp> getPSubIds(String id) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getPSubIds(JLongApp.getToken(), id)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	
	@Override
	public Observable<YGProductDetailsResp> getDetails(String id) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getPDetails(JLongApp.getToken(), id)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
	
	@Override
	public Observable<BuyerResp> getBuyerList(String id, int page) {
		return RetrofitServiceManager.getInstance()
				.getService()
				.getBuyerList(JLongApp.getToken(), id, page)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io());
	}
}
