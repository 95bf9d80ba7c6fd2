package com.didi.sdk.business.view.base;

/**
 * A component's view that its presenter drives.
 */
public interface IBaseView extends IView {
}
