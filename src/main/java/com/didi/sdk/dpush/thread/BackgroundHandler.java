/*
 * Delivers push payloads to listeners in arrival order on a single executor task that stays alive
 * while work keeps coming. enqueueData queues a pooled PendingPost and submits the task only when
 * running is false. run keeps polling with a one-second wait and exits once the queue stays empty.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;

/**
 * 后台线程池执行线程任务, 超时直接销毁
 * 在task入队时检查线程是否存活，如果不存活重新拉起
 * Run会阻塞等待任务队列新任务，且阻塞时间为1S，超时立即销毁线程，当有新任务加入队列时，只有不存活时才拉起线程
 * 在关闭线程时，有一段间隔里是不执行消息轮询的，需要同步这个间隔操作，确保消息能继续执行
 */
public final class BackgroundHandler implements Runnable {

    public final PendingPostQueue queue;

    // is active thread
    public volatile boolean running;

    public BackgroundHandler() {
        queue = new PendingPostQueue();
    }

    @Override
    public void run() {
        try {
            for (; ; ) {
                // Blocks for up to one second, and is woken early by the queue's notifyAll on
                // enqueue.
                PendingPost pendingPost = queue.pollWithTimeout(1000);
                if (pendingPost == null) {
                    // The final empty check and the reset of running happen under the same lock
                    // that enqueueData holds. So a post added right after the timeout is either
                    // polled here, or enqueueData sees running as false and submits a new run.
                    synchronized (this) {
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            running = false;
                            break;
                        }
                    }
                }
                AbsPushRcvDataListener listener = pendingPost.listener;
                if (listener == null) {
                    return;
                }
                // A listener that throws is logged and skipped, so later posts are still
                // delivered; the post goes back to the pool either way.
                try {
                    listener.onReceive(pendingPost.bodyBytes);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    PendingPost.recycle(pendingPost);
                }
            }
        } catch (Exception ignored) {

        } finally {
            // error or timeout
            running = false;
        }
    }

    public void enqueueData(AbsPushRcvDataListener listener, byte[] headBytes, byte[] bodyBytes) {
        PendingPost pendingPost = PendingPost.obtain(headBytes, bodyBytes, listener);

        synchronized (this) {
            // 加入队列
            queue.enqueue(pendingPost);

            // Because of this check, at most one drain loop is submitted while one is active.
            if (!running) {
                running = true;
                // 如果是不存活，创建该线程处理
                PushRecvDataManager.getInstance().getExecutor().execute(this);
            }
        }
    }
}
