/*
 * Declares the subscription hooks shared by presenters: addSubscription and unSubscribe.
 */
package com.miriro.jlongwork.mvp.presenter;

import rx.Subscription;

public interface IBasePresenter {
    void unSubscribe();
    void addSubscription(Subscription subscription);
}
