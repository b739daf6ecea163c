/*
 * Handles the favourites and history screens: listing, deleting collections or log entries, adding
 * a favourite, and checking whether an item is already collected. One presenter serves different
 * view types, so callbacks check the view with instanceof. List results reach only a CollectView,
 * add and check results reach only a ControlView, and delete results go to any view. Every request
 * is registered through addSubscription.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.mvp.contract.CollectContract;
import com.miriro.jlongwork.mvp.model.CollectModel;
import com.miriro.jlongwork.net.resp.CheckCollectResp;
import com.miriro.jlongwork.net.resp.CollectResp;
import com.miriro.jlongwork.net.resp.PostResp;

import rx.Subscriber;

public class CollectPresenter extends BasePresenter implements CollectContract.Presenter {
	
	/**
	 * Held as the base View type. The casts below pick the sub-interface each callback needs, and
	 * a view implementing neither sub-interface still receives delete results.
	 */
	private CollectContract.View view;
	private CollectContract.Model model;
	
	public CollectPresenter(CollectContract.View view) {
		this.view = view;
		model = new CollectModel();
	}
	
	@Override
	public void getCollectionList(String type, int page) {
		addSubscription(model.getCollectionList(type, page)
				.subscribe(new Subscriber<CollectResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						if (view instanceof CollectContract.CollectView) {
							((CollectContract.CollectView)view).returnListFailed(true, JLongApp.getContext().getString(R.string.network_exception));
						}
					}
					
					@Override
					public void onNext(CollectResp resp) {
						if (view instanceof CollectContract.CollectView) {
							Config config = resp.getConfig();
							// With no config, the list is treated as not the last page and the
							// bottom message comes from the is_bottom string; with a config,
							// lastpage "0" means last page. On a non-ok sign the config error
							// message is used in place of resp.getMsg(). The title is sent after
							// either branch, empty when config is missing.
							if (resp.getSign().equals("ok")) {
								((CollectContract.CollectView)view).returnList(resp.getBody(),
										config == null ? false : ("0".equals(config.getLastpage())),
										config == null ? JLongApp.getContext().getString(R.string.is_bottom) : config.getLastmsg());
							}
							else {
								((CollectContract.CollectView)view).returnListFailed(false, config == null ? resp.getMsg() : config.getErrmsg());
							}
							((CollectContract.CollectView)view).returnTitle(config == null ? "" : config.getTitle());
						}
					}
				}));
	}
	
	@Override
	public void deleteCollection(String id) {
		addSubscription(model.deleteCollection(id)
				.subscribe(new Subscriber<PostResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						// The id is echoed back in every result so the view can tell which row the
						// outcome belongs to, e.g. a failed delete of id "12" reports false with
						// the network message and "12".
						view.returnDeleteResult(false, JLongApp.getContext().getString(R.string.network_exception), id);
					}
					
					@Override
					public void onNext(PostResp resp) {
						view.returnDeleteResult(resp.getSign().equals("ok"), resp.getMsg(), id);
					}
				}));
	}
	
	@Override
	public void deleteLog(String id) {
		addSubscription(model.deleteLog(id)
				.subscribe(new Subscriber<PostResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						// Reports the same way as deleteCollection, so the view handles both kinds
						// of delete through returnDeleteResult.
						view.returnDeleteResult(false, JLongApp.getContext().getString(R.string.network_exception), id);
					}
					
					@Override
					public void onNext(PostResp resp) {
						view.returnDeleteResult(resp.getSign().equals("ok"), resp.getMsg(), id);
					}
				}));
	}
	
	@Override
	public void collectGoods(String id, String title) {
		addSubscription(model.collectGoods(id, title)
				.subscribe(new Subscriber<PostResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						if (view instanceof CollectContract.ControlView) {
							((CollectContract.ControlView)view).returnAddResult(false, JLongApp.getContext().getString(R.string.network_exception));
						}
					}
					
					@Override
					public void onNext(PostResp resp) {
						if (view instanceof CollectContract.ControlView) {
							((CollectContract.ControlView)view).returnAddResult(resp.getSign().equals("ok"), resp.getMsg());
						}
					}
				}));
	}
	
	@Override
	public void checkCollect(String itemId, String itemUrl, String tip) {
		addSubscription(model.checkCollect(itemId, itemUrl)
				.subscribe(new Subscriber<CheckCollectResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						if (view instanceof CollectContract.ControlView) {
							((CollectContract.ControlView)view).returnCollectId("", JLongApp.getContext().getString(R.string.network_exception));
						}
					}
					
					@Override
					public void onNext(CheckCollectResp resp) {
						// The collect id is passed only for an ok sign and is empty otherwise, so
						// an empty id covers both a non-ok reply and a network error. The caller's
						// tip is returned unchanged here, but onError replaces it with the network
						// message.
						if (view instanceof CollectContract.ControlView) {
							((CollectContract.ControlView)view).returnCollectId(resp.getSign().equals("ok") ? resp.getCollect_id() : "", tip);
						}
					}
				}));
	}
}
