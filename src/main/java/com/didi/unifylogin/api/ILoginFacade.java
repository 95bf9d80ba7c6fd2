/*
 * Declares the single setup call, taking a context and login init parameters.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ILoginFacade {

    /**
     * @param context
     * @param loginInitParam
     */
    void init(@NonNull Context context, @NonNull LoginInitParam loginInitParam);

}
