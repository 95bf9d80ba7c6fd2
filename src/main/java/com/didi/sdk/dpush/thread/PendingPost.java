/*
 * Carries one received payload and its listener through PendingPostQueue, linked by next. Posts
 * are reused through a shared pool so that frequent pushes do not allocate new objects each time.
 * obtain takes the last pooled post or creates a new one. recycle clears every reference and keeps
 * the post only while the pool holds fewer than 100.
 */
package com.didi.sdk.dpush.thread;

import com.didi.sdk.dpush.AbsPushRcvDataListener;

import java.util.ArrayList;
import java.util.List;

final class PendingPost {

    public final static int MAX_POOL_SIZE = 100;

    public final static List<PendingPost> pool = new ArrayList<>();

    public byte[] headerBytes;

    public byte[] bodyBytes;

    public AbsPushRcvDataListener listener;

    public PendingPost next;

    public PendingPost(byte[] headerBytes, byte[] bodyBytes, AbsPushRcvDataListener listener) {
        this.headerBytes = headerBytes;
        this.bodyBytes = bodyBytes;
        this.listener = listener;
    }

    /**
     * Clearing the fields first keeps pooled posts from holding payload arrays or listeners alive.
     * When 100 posts are already pooled, this one is left for garbage collection.
     */
    public static void recycle(PendingPost post) {
        post.bodyBytes = null;
        post.listener = null;
        post.next = null;
        post.headerBytes = null;
        synchronized (pool) {
            if (pool.size() < MAX_POOL_SIZE) {
                pool.add(post);
            }
        }
    }

    public static PendingPost obtain(byte[] headerBytes, byte[] bodyBytes, AbsPushRcvDataListener listener) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                // Taking the last element avoids shifting the rest of the ArrayList.
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.headerBytes = headerBytes;
                pendingPost.bodyBytes = bodyBytes;
                pendingPost.listener = listener;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(headerBytes, bodyBytes, listener);
    }
}
