package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.view.page.PageView;

import java.util.List;

/**
 * Delete-account page: shows messages and contents, and opens a second confirmation step through
 * confirmDelete.
 */
public interface DeleteAccountView extends PageView {
    /**
     * 显示信息
     * @param msg2 信息文案
     */
    void showMessage(String msg2);

    /**
     * 显示列表
     * @param deleteContents 内容
     */
    void showDeleteContents(List<DeleteAccountResponse.DeleteContent> deleteContents);

    /**
     * 打开二次确认界面
     */
    void confirmDelete();

    /**
     * 显示信息
     * @param text 信息文案
     */
    void showText(String text);
}
