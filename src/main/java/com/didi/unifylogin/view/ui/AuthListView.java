/*
 * Page view contract that displays authorization entries from an auth list response.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.view.page.PageView;

import java.util.List;

public interface AuthListView extends PageView {

    void showAuthList(List<AuthListResponse.Auth> authList);

}
