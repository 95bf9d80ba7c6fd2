/*
 * Page view contract for showing gatekeeper roles, returning the role text and hint, and
 * controlling expanded, collapsed and selected states plus an error text.
 */
package com.didi.unifylogin.view.ui;

import android.text.SpannableStringBuilder;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.view.page.PageView;

import java.util.List;

public interface RoleView extends PageView {

    void showRoles(List<GateKeeperResponse.Role> roles);

    SpannableStringBuilder getRoleText();

    void expand();

    void setExpanded(boolean expanded);

    boolean isRoleVisible();

    void collapse();

    String getRoleHint();

    void setSelected(boolean isSelected);

    void showText(String errmsg);
}
