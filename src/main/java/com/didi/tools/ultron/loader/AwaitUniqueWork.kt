package com.didi.tools.ultron.loader

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the unique work succeeds or fails; cancellation does not remove the observer.
 */
internal suspend fun awaitUniqueWork(name: String): Result<Boolean> =
    suspendCancellableCoroutine<Result<Boolean>> { continuation ->
        // 按唯一任务名获取 WorkInfo 的 LiveData
        val liveData = SoInstaller.workManager.getWorkInfosForUniqueWorkLiveData(name)
        // 获取 liveData 中的 WorkInfo 并监听
        liveData.observeForever(WorkInfoObserver(continuation, liveData))
    }
