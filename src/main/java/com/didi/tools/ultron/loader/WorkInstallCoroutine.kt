/*
 * Suspends until the unique work finishes. The observer is registered with observeForever, so no
 * lifecycle owner is needed, and it removes itself on completion.
 */
package com.didi.tools.ultron.loader

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 执行一个workManager并协程等待安装完成。
 */
suspend fun installWork(uniqueWorkName: String): Result<Boolean> {
  return suspendCancellableCoroutine<Result<Boolean>> { cont ->
    val workManager = SoInstaller.workManager
    val data = workManager.getWorkInfosForUniqueWorkLiveData(uniqueWorkName)
    val observer = WorkInfoObserver(cont, data)

    data.observeForever(
      observer
    )
  }
}
