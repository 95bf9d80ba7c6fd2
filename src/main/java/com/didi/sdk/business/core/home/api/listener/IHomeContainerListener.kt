/*
 * Callback contract that receives the new title bar height whenever it changes.
 */
package com.didi.sdk.business.core.home.api.listener

interface IHomeContainerListener {
      /**
       * title bar 高度变更
       */
      fun onTitleBarHeightChanged(height:Int);
}
