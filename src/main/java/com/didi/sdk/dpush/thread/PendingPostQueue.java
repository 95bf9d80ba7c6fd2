/*
 * A synchronized, singly linked FIFO of PendingPost. enqueue links new posts after head and poll
 * takes from tail, so tail is the oldest entry and head the newest. pollWithTimeout waits on the
 * queue's own monitor, which enqueue wakes with notifyAll.
 */
package com.didi.sdk.dpush.thread;

final class PendingPostQueue {
    public PendingPost head;

    public PendingPost tail;

    public PendingPostQueue() {}

    public synchronized PendingPost poll() {
        PendingPost pendingPost = tail;
        if(pendingPost != null) {
            tail = tail.next;
            if(tail == null) {
                head = null;
            }
        }
        return pendingPost;
    }

    public synchronized void enqueue(PendingPost pendingPost) {
        if(pendingPost == null) {
            return;
        }
        if(head != null) {
           head.next = pendingPost;
           head = pendingPost;
        } else if(tail == null) {
            head = pendingPost;
            tail = pendingPost;
        }
        notifyAll();
    }

    public synchronized PendingPost pollWithTimeout(int mills) throws InterruptedException {
        if(tail == null) {
            // wait releases the lock so that enqueue can add a post; after a wakeup or the
            // timeout, poll returns null if the queue is still empty.
            wait(mills);
        }
        return poll();
    }
}
