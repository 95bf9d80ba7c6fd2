/*
 * Delivers each received push payload to its listener on the shared executor from
 * PushRecvDataManager. enqueueData wraps the payload in a pooled PendingPost, queues it and
 * submits this runnable once. Each run then polls one post, passes the body bytes to onReceive and
 * returns the post to the pool.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;

/**
 * 异步线程执行
 * 每次添加任务时提交到线程池执行一次，取出一条任务处理后结束
 */
public final class AsyncHandler implements Runnable {
    public final PendingPostQueue queue;

    public AsyncHandler() {
        queue = new PendingPostQueue();
    }

    @Override
    public void run() {
        // Each enqueue submits exactly one run, so a run normally finds a post; if the queue is
        // empty the run simply ends.
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
            return;
        }
        AbsPushRcvDataListener listener = pendingPost.listener;
        if (listener == null) {
            return;
        }
        listener.onReceive(pendingPost.bodyBytes);
        PendingPost.recycle(pendingPost);
    }

    public void enqueueData(AbsPushRcvDataListener listener, byte[] headBytes, byte[] bodyBytes) {
        PendingPost pendingPost = PendingPost.obtain(headBytes, bodyBytes, listener);
        queue.enqueue(pendingPost);

        PushRecvDataManager.getInstance().getExecutor().execute(this);
    }
}
