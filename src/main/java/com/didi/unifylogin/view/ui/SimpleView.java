/*
 * Page view marker contract that declares no additional members.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.page.PageView;

public interface SimpleView extends PageView {

}
