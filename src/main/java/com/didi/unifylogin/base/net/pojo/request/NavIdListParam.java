/*
 * Adds nothing to the shared parameters, so the request carries only those and the caller's scene.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

/**
 * Asks for the list of navigation ids of the business lines.
 */
public class NavIdListParam extends BaseParam {

    public NavIdListParam(Context context, int sceneId) {
        super(context, sceneId);
    }
}
