package com.didi.unifylogin.base.presenter;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.utils.LoginState;

/**
 * Contract between a login page fragment and its logic; a scene groups the states one login flow
 * passes through.
 */
public interface ILoginBasePresenter {
    /**
     * 处理fragment被创建时收到状态
     *
     * @param loginState 当前状态
     */
    void handleState(LoginState loginState);

    /**
     * 获取当前的场景
     *
     * @return 当前的场景LoginScene
     */
    LoginScene getScene();

    /**
     * 获取当前场景的Id
     *
     * @return 场景唯一ID
     */
    int getSceneId();

    /**
     * 改变当前状态更新到视图页面
     *
     * @param loginState 改变后状态
     */
    void changeState(LoginState loginState);

    /**
     * 销毁当前的presenter
     */
    void onDestroy();

    /**
     * 刷新当前界面
     */
    void refresh();

    /**
     * 登录成功后的操作
     *
     * @param response 登录成功后的返回值
     */
    void onLoginSuccess(BaseLoginSuccessResponse response);

    /**
     * 改变当前场景
     */
    void updateScene(LoginScene scene);
}
