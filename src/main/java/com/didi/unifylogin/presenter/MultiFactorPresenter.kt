/*
 * Runs the multi-factor SMS step of login: it asks the server to send a code, then checks the code
 * the user types. Both requests use the shared messenger's phone and session id plus the stored
 * login token, and go through LoginModel with a LoginServiceCallback bound to the view. requestSms
 * keeps the returned code type, prompt and voice flag on the messenger. nextOperate keeps the
 * typed code there before verifying it, and on success notifies a listener chosen by host activity
 * and closes with RESULT_OK.
 */
package com.didi.unifylogin.presenter

import android.app.Activity
import android.content.Context
import com.didi.one.unifylogin.login.R
import com.didi.unifylogin.api.LoginConfig
import com.didi.unifylogin.base.model.LoginModel
import com.didi.unifylogin.base.net.pojo.request.CommonVerifyParam
import com.didi.unifylogin.base.net.pojo.request.MfaCodeMtParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse
import com.didi.unifylogin.entrance.VerifyCodeActivity
import com.didi.unifylogin.listener.ListenerManager
import com.didi.unifylogin.store.LoginStore
import com.didi.unifylogin.utils.LoginTracker
import com.didi.unifylogin.utils.LoginUtils
import com.didi.unifylogin.utils.simplifycode.LoginServiceCallback
import com.didi.unifylogin.view.ability.IVerifyCodeView

class MultiFactorPresenter(view: IVerifyCodeView, context: Context) : BaseCodePresenter(view, context) {

    override fun nextOperate() {
        view.setProgressMessage(context.getString(R.string.login_unify_code_verifying))
        messenger.setCode(view.inputCode)

        val param = CommonVerifyParam(context, messenger.getPhone())
        param.setToken(LoginStore.getInstance().getToken())
        param.setCountryCode(messenger.getCountryCode())
        param.setSessionId(messenger.getSessionId())
        param.setCode(view.inputCode)
        LoginModel.getInstance(context).send(param,
                object : LoginServiceCallback<BaseResponse>(view) {
                    override fun handleResponse(response: BaseResponse): Boolean {
                        // Every verify result is tracked, success or not, with the raw errno as
                        // the error parameter.
                        LoginTracker("pub_passport_mfa_sms_result_sw")
                                .addParam("error", response.errno)
                                .send()
                        // errno 0 ends the flow. For 41073 the user stays on the screen with the
                        // server's message and an empty input to try again. Any other errno resets
                        // the countdown and returns false.
                        when (response.errno) {
                            0 -> {
                                view.showErrorRes(R.string.login_unify_verify_success)
                                view.showCountdown(-1)
                                // The code check of openVerifyCode tells its own listener.
                                if (view.hostActivity is VerifyCodeActivity) {
                                    ListenerManager.getVerifyCodeListener()?.onSuccess()
                                } else {
                                    ListenerManager.getMultiFactorListener()?.onSuccess()
                                }
                                // Listeners are called before finishWithResult, so their onSuccess
                                // runs first, and a null listener is skipped by the ?. call.
                                view.finishWithResult(Activity.RESULT_OK)
                                return true
                            }
                            41073 -> {
                                view.showError(response.error)
                                view.clearInput()
                                return true
                            }
                            else -> {
                                view.showCountdown(0)
                                return false
                            }
                        }
                    }
                })
    }

    /**
     * The base class's "not received" action does nothing in this flow.
     */
    override fun notReceiveCode() {
        return
    }

    /**
     * Asks the server to send an MFA code for the messenger's phone and session.
     */
    override fun requestSms(codeType: Int) {
        val param = MfaCodeMtParam(context, messenger.getPhone())
        param.setType(0)
        param.setToken(LoginStore.getInstance().getToken())
        param.setSessionId(messenger.getSessionId())
        // Exactly one of the two token fields is set: the secure token goes in encrypted by
        // LoginUtils.encrypt when secure mode is on, or as plain text otherwise.
        if (LoginConfig.isSecureEnabled()) {
            param.setEncryptedToken(LoginUtils.encrypt(context, messenger.getSecureToken()))
        } else {
            param.setSecureToken(messenger.getSecureToken())
        }
        LoginModel.getInstance(context).send(param,
                object : LoginServiceCallback<CodeMtResponse>(view) {
                    override fun handleResponse(response: CodeMtResponse): Boolean {
                        if (response.errno == 0) {
                            // On success the server-chosen code type, prompt and voice-support
                            // flag are stored before the view reports that the SMS was sent.
                            setCodeType(response.code_type)
                            messenger.setPrompt(response.prompt)
                            messenger.setVoiceSupport(response.voiceSupport)
                            view.onCancel()
                            view.showErrorRes(R.string.login_unify_send_sms_code_success)
                            return true
                        } else {
                            // A failed send resets the countdown to 0 and returns false, the same
                            // as the verify path does for other errors.
                            view.showCountdown(0)
                            return false
                        }
                    }
                })
    }
}
