/*
 * A first-in, first-out queue of non-null items with a capacity limit. push drops the oldest items
 * to make room and passes each dropped item to an optional Evictor. drainAll, pollFirst and clear
 * take items off from the head.
 */
package com.didichuxing.tracklib.cache;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class BoundedQueue<T> {
    private Deque<T> items = new LinkedList<>();
    private int capacity;
    private Evictor<T> evictor;

    /**
     * A capacity of zero or less leaves the field at zero, and push then evicts everything before
     * each add, so the queue holds only the newest item.
     */
    public BoundedQueue(int capacity) {
        if (capacity > 0) {
            this.capacity = capacity;
        }
    }

    public BoundedQueue(int capacity, Evictor<T> evictor) {
        this(capacity);
        if (evictor != null) {
            this.evictor = evictor;
        }
    }

    public void push(T item) {
        if (item != null) {
            // Example: capacity 3 holding 3 items polls the oldest, hands it to the evictor, then
            // adds the new one, leaving 3.
            while (!items.isEmpty() && items.size() >= capacity) {
                T delete = items.poll();
                if (evictor != null) {
                    evictor.onEvict(delete);
                }
            }
            items.add(item);
        }
    }

    public List<T> drainAll() {
        List<T> list = new ArrayList<>(items.size());
        // A null head means the queue is empty here, because push never stores null.
        while (items.peek() != null) {
            list.add(items.poll());
        }
        return list;
    }

    public T peek() {
        return items.peek();
    }

    public T peekLast() {
        return items.peekLast();
    }

    public T pollFirst() {
        return items.pollFirst();
    }

    public void clear() {
        items.clear();
    }

    public List<T> snapshot() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public interface Evictor<T> {
        void onEvict(T t);
    }
}
