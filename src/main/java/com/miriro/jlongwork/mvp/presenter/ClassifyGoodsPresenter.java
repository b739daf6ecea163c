/*
 * Loads a category's paged goods and its sub-type list, turning each response into view calls. It
 * reuses GoodsPresenter through super(view) and keeps its own typed view and model for the
 * category requests.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.mvp.contract.ClassifyGoodsContract;
import com.miriro.jlongwork.mvp.model.ClassifyGoodsModel;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;

import java.util.ArrayList;

import rx.Subscriber;

public class ClassifyGoodsPresenter extends GoodsPresenter implements ClassifyGoodsContract.Presenter {
	
	private ClassifyGoodsContract.View classifyView;
	private ClassifyGoodsContract.Model model;

	public ClassifyGoodsPresenter(ClassifyGoodsContract.View view) {
		super(view);
		classifyView = view;
		model = new ClassifyGoodsModel();
	}

	@Override
	public void getClassifyList(int page, String catList, String sort) {
		addSubscription(model.getClassifyList(page, catList, sort)
				.subscribe(new Subscriber<SearchGoodsResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
						classifyView.getGoodsNewFailed(true, JLongApp.getContext().getString(R.string.network_exception));
					}
					
					@Override
					public void onNext(SearchGoodsResp searchGoodsResp) {
						// A null response goes to getGoodsNewFailed with false and a fixed
						// message, while onError passes true with the network-exception text.
						if (searchGoodsResp != null) {
							Config config = searchGoodsResp.getConfig();
							
							// The tab is shown only when the header button name is non-null and
							// non-empty; otherwise showClassifyTab is not called.
							if (config != null && config.getHeader_btn_name() != null && !config.getHeader_btn_name().isEmpty()) {
								classifyView.showClassifyTab(config.getHeader_btn_name());
							}
							
							// A missing config counts as the last page with an empty message. With
							// a config, lastpage "0" yields true and any other value yields false,
							// e.g. lastpage "1" passes false.
							classifyView.getClassifyGoodsList(searchGoodsResp.getResult_list().getMap_data(),
									config == null ? true : ("0".equals(config.getLastpage())),
									config == null ? "" : config.getLastmsg());
							classifyView.getTitle(config == null ? "" : config.getTitle());
							// The search button shows unless show_seach_button is exactly "0"; a
							// null config also shows it.
							classifyView.showSearchBtn(config == null ? true : "0".equals(config.getShow_seach_button()) ? false : true);
						}
						else {
							classifyView.getGoodsNewFailed(false, "返回数据为空！");
						}
					}
				}));
	}

	@Override
	public void getSubTypeList(String typeId) {
		addSubscription(model.getSubTypeList(typeId)
				.subscribe(new Subscriber<IconObjectResp>() {
					@Override
					public void onCompleted() {
					
					}
					
					@Override
					public void onError(Throwable e) {
					
					}
					
					// Only a sign of "ok" reaches the view, with a null body replaced by an empty
					// list; other signs and errors produce no view call.
					@Override
					public void onNext(IconObjectResp resp) {
						if ("ok".equals(resp.getSign())) {
							classifyView.returnTypeList(resp.getBody() == null ? new ArrayList<>() : resp.getBody());
						}
					}
				}));
	}
}
