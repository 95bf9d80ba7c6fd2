/*
 * Declares the server calls as an interface that the RPC library turns into a working service,
 * which LoginModel builds with RpcServiceFactory for the current API URL. Each method's @Path
 * names its endpoint from LoginNetConstants. Every method takes the whole parameter map as its one
 * @BodyParameter, and the Callback's type argument is the class the answer is delivered as. Each
 * method returns an Object, which LoginModel always discards.
 */
package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/**
 * The passport server's calls, made by the RPC library on the API URL of LoginUrlProvider: each is a
 * form POST of the request's parameters, its JSON answer reaches the callback on the main thread.
 */
public interface LoginNet extends RpcService {

    /**
     * The answer is a CodeMtResponse. LoginModel.send routes a CodeMtParam here.
     */
    @Post
    @Path(LoginNetConstants.PATH_CODE_MT)
    Object codeMT(@BodyParameter("") Map<String, Object> params,
                  @TargetThread(ThreadType.MAIN) Callback<CodeMtResponse> callback);

    /**
     * The answer is the login success type, which refreshTicket shares. LoginModel.send routes a
     * SignInByCodeParam here.
     */
    @Post
    @Path(LoginNetConstants.PATH_SIGN_IN_BY_CODE)
    Object signInByCode(@BodyParameter("") Map<String, Object> params,
                        @TargetThread(ThreadType.MAIN) Callback<BaseLoginSuccessResponse> callback);

    /**
     * LoginModel.signOff sends the map of a SignOffParam here.
     */
    @Post
    @Path(LoginNetConstants.PATH_SIGN_OFF)
    Object signOff(@BodyParameter("") Map<String, Object> params,
                   @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * The answer is an ActionResponse, whose ActionResponse.Action entries carry the states that
     * LoginFillerFragmentManager keeps.
     */
    @Post
    @Path(LoginNetConstants.PATH_LOGIN_ACTIONS)
    Object requestActions(@BodyParameter("") Map<String, Object> params,
                          @TargetThread(ThreadType.MAIN) Callback<ActionResponse> callback);

    /**
     * wander and verifyPassword both answer with a plain BaseResponse.
     */
    @Post
    @Path(LoginNetConstants.PATH_WANDER)
    Object wander(@BodyParameter("") Map<String, Object> params,
                  @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_VERIFY_PASSWORD)
    Object verifyPassword(@BodyParameter("") Map<String, Object> params,
                          @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * Reached through LoginModel.validateTicket, which copies a string map into the Object map
     * this call takes.
     */
    @Post
    @Path(LoginNetConstants.PATH_VALIDATE_TICKET)
    Object validateTicket(@BodyParameter("") Map<String, Object> params,
                          @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_REFRESH_TICKET)
    Object refreshTicket(@BodyParameter("") Map<String, Object> params,
                         @TargetThread(ThreadType.MAIN) Callback<BaseLoginSuccessResponse> callback);

    /**
     * The answer is a RutResponse, reached through LoginModel.fetchRut with a RutParam.
     */
    @Post
    @Path(LoginNetConstants.PATH_FETCH_RUT)
    Object fetchRut(@BodyParameter("") Map<String, Object> params,
                    @TargetThread(ThreadType.MAIN) Callback<RutResponse> callback);

    /**
     * The only call whose map comes straight from the caller of LoginModel, not from a parameter
     * object.
     */
    @Post
    @Path(LoginNetConstants.PATH_CALL_PASSPORT)
    Object callPassport(@BodyParameter("") Map<String, Object> params,
                        @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * getAllBizStatus and getNavIdList each answer with their own response type, reached with
     * GetAllBizStatusParam and NavIdListParam.
     */
    @Post
    @Path(LoginNetConstants.PATH_ALL_BIZ_STATUS)
    Object getAllBizStatus(@BodyParameter("") Map<String, Object> params,
                           @TargetThread(ThreadType.MAIN) Callback<AllBizStatusResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_NAV_ID_LIST)
    Object getNavIdList(@BodyParameter("") Map<String, Object> params,
                        @TargetThread(ThreadType.MAIN) Callback<NavIdListResponse> callback);

    /**
     * Same answer type as codeMT but a different path. LoginModel.send picks it for an
     * MfaCodeMtParam, which is tested before CodeMtParam.
     */
    @Post
    @Path(LoginNetConstants.PATH_MFA_CODE_MT)
    Object mfaCodeMT(@BodyParameter("") Map<String, Object> params,
                     @TargetThread(ThreadType.MAIN) Callback<CodeMtResponse> callback);

    /**
     * LoginModel.send picks this for a CommonVerifyParam. The answer is a plain BaseResponse.
     */
    @Post
    @Path(LoginNetConstants.PATH_MFA_VERIFY)
    Object mfaVerify(@BodyParameter("") Map<String, Object> params,
                     @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * This call and the ones below receive any BaseParam's map from LoginModel. Which endpoint is
     * hit depends only on the LoginModel method called.
     */
    @Post
    @Path(LoginNetConstants.PATH_SET_PASSWORD)
    Object setPassword(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_CHANGE_CELL)
    Object changeCell(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * The only one of these calls answering with a SetEmailResponse.
     */
    @Post
    @Path(LoginNetConstants.PATH_SET_EMAIL)
    Object setEmail(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<SetEmailResponse> callback);

    /**
     * The answer is a DeleteAccountResponse; deleteAccount below answers with a plain
     * BaseResponse.
     */
    @Post
    @Path(LoginNetConstants.PATH_DELETE_ACCOUNT_INFO)
    Object getDeleteAccountInfo(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<DeleteAccountResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_DELETE_ACCOUNT)
    Object deleteAccount(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * The answer is an AuthListResponse; bindAuth and unbindAuth answer with a plain BaseResponse.
     */
    @Post
    @Path(LoginNetConstants.PATH_AUTH_LIST)
    Object getAuthList(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<AuthListResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_BIND_AUTH)
    Object bindAuth(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Post
    @Path(LoginNetConstants.PATH_UNBIND_AUTH)
    Object unbindAuth(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    /**
     * Answers with a plain BaseResponse, like most calls in this interface.
     */
    @Post
    @Path(LoginNetConstants.PATH_AUTHORIZE_BIZ)
    Object authorizeBiz(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);
}
