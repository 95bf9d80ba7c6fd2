package com.didi.sdk.business.core.modesettings.view.base;

/**
 * A screen of the mode settings module, driven by a {@link BasePresenter}.
 */
public interface BaseView {
}
