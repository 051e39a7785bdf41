/*
 * Presenter contract: takeView attaches a view and dropView detaches it.
 */
package com.hd.thermometer.ui.base;

public interface IPresenter<T extends IView> {

    void takeView(T view);

    void dropView();

}
