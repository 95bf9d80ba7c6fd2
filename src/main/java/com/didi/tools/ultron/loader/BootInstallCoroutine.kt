/*
 * Suspends while SoInstaller installs the given record directly, outside WorkManager.
 */
package com.didi.tools.ultron.loader

import com.didi.tools.ultron.loader.appctx.InstallRecord

/**
 * 直接执行一个安装
 */
suspend fun installBoot(record: InstallRecord) {
  SoInstaller.installRecord(record)
}
