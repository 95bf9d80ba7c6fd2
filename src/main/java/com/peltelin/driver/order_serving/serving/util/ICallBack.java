/*
 * Lets a host screen switch to a given fragment class with arguments.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface ICallBack {

  void navigate(Class<? extends Fragment> fragmentClass, Bundle args);
}
