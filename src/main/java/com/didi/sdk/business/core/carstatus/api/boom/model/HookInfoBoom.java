/*
 * Plain Gson model of the order-boom hook info; OrderBoomInterceptController reads its title and
 * feeds the privilegeList rows to a list adapter.
 */
package com.didi.sdk.business.core.carstatus.api.boom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The order-boom intercept dialog the server sends when the driver tries to go offline while many
 * orders are waiting: a title and the privileges the driver would keep by staying online.
 */
public class HookInfoBoom {
    public String title;

    /**
     * Gson reads either the snake_case or the camelCase key; an absent list stays null, which the
     * dialog turns into an empty list.
     */
    @SerializedName(value = "privilege_list", alternate = {"privilegeList"})
    public List<PrivilegeInfo> privilegeList;

    /** One privilege row: its title, its content (highlight markup allowed) and its tags. */
    public static class PrivilegeInfo {
        public String title;
        public String content;
        public List<TagInfo> tags;
    }
}
