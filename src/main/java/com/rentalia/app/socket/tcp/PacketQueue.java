/*
 * Bounded FIFO of elements guarded by one ReentrantLock, with notEmpty and notFull conditions. put
 * waits while the queue is full and take waits while it is empty. shutdown wakes all waiters so
 * they throw instead of blocking, start reopens the queue, and clear drops all items.
 */
package com.rentalia.app.socket.tcp;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A bounded blocking queue that can be shut down: after shutdown(), put() and a take() on an empty queue throw
 * InterruptedException instead of waiting, until start() opens it again.
 */
public class PacketQueue<E> {

    private final ArrayDeque<E> items;
    private final int capacity;
    private final ReentrantLock lock;
    private final Condition notEmpty;
    private final Condition notFull;
    /**
     * Volatile, but always set under the lock, so waiters re-check it after every wakeup.
     */
    private volatile boolean isShutdown = false;

    /**
     * fair = true makes the lock grant access in arrival order.
     */
    public PacketQueue(int capacity, boolean fair) {
        this.capacity = capacity;
        this.items = new ArrayDeque<>(capacity);
        this.lock = new ReentrantLock(fair);
        this.notEmpty = lock.newCondition();
        this.notFull = lock.newCondition();
    }

    public void start() {
        lock.lock();
        try {
            isShutdown = false;
        } finally {
            lock.unlock();
        }
    }

    public void shutdown() {
        lock.lock();
        try {
            isShutdown = true;
            notEmpty.signalAll();
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public void put(E e) throws InterruptedException {
        // Nulls are rejected, so a null from pollFirst always means the queue was empty.
        if (e == null) {
            throw new NullPointerException();
        }
        lock.lockInterruptibly();
        try {
            // The loop re-checks after each wakeup, because a wakeup can be spurious or raced.
            while (items.size() >= capacity && !isShutdown) {
                notFull.await();
            }
            // After shutdown, put throws even when there is room, so nothing new is queued.
            if (isShutdown) {
                throw new InterruptedException("queue is shut down");
            }
            items.addLast(e);
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    public E take() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            // Items left at shutdown can still be taken; take throws only once the queue is empty.
            while (items.isEmpty()) {
                if (isShutdown) {
                    throw new InterruptedException("queue is shut down");
                }
                notEmpty.await();
            }
            // Each take frees one slot, so one waiting put is signalled.
            E e = items.pollFirst();
            notFull.signal();
            return e;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does not wait; an empty queue throws NoSuchElementException instead.
     */
    public E remove() {
        lock.lock();
        try {
            E e = items.pollFirst();
            if (e == null) {
                throw new NoSuchElementException();
            }
            notFull.signal();
            return e;
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        lock.lock();
        try {
            return items.isEmpty();
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            items.clear();
            // All waiting puts are woken, since every slot is now free.
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
