/*
 * Lets a view receive the presenter object of type T that drives it.
 */
package com.bralevex.edu.module.base.view.mvp;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
