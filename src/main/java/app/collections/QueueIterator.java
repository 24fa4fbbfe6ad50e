/*
 * Walks a LockingQueue's linked nodes from head to tail as an Iterator, taking the queue's lock
 * only for each step rather than for the whole walk. The constructor reads the head node and its
 * item. Each next() hands back the item cached on the previous step, then finds the following live
 * node under the lock. remove() unlinks the last returned node if it still holds an item. Because
 * the item is cached ahead of time, an element removed from the queue after being reached can
 * still be returned once.
 */
package app.collections;

import com.applovin.impl.ia_2;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import app.holder2.AppComponent;

public final class QueueIterator implements Iterator {

    /**
     * Same queue as the queue field; next() and remove() take the lock through this reference.
     */
    public final LockingQueue owner;

    public QueueIterator(LockingQueue queue) {
        this.queue = queue;
        this.owner = queue;
        ReentrantLock reentrantLock = queue.lock;
        reentrantLock.lock();
        try {
            AppComponent first = queue.head;
            // Head and its item are read together under the lock, so the first next() returns a
            // consistent pair even if the head is removed right after.
            this.next = first;
            this.nextItem = first == null ? null : first.primary;
        } finally {
            reentrantLock.unlock();
        }
    }

    // Skips removed nodes; a node linked to itself was unlinked, so iteration restarts at the head.
    private AppComponent nextNode(AppComponent appComponent) {
        AppComponent appComponent2;
        while (true) {
            // tertiary is the forward link; a null item in primary marks a node already removed,
            // which is skipped.
            appComponent2 = (AppComponent) appComponent.tertiary;
            if (appComponent2 == null) {
                appComponent2 = null;
                break;
            }
            if (appComponent2.primary != null) {
                break;
            }
            // A self-linked successor means the current node was itself unlinked, so there is no
            // valid forward path and the walk restarts at the current head.
            if (appComponent2 == appComponent) {
                appComponent2 = this.queue.head;
                break;
            }
            appComponent = appComponent2;
        }
        return appComponent2;
    }

    public final LockingQueue queue;
    public AppComponent lastReturned;
    public AppComponent next;
    public Object nextItem;

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Null here means the walk reached the tail.
        AppComponent appComponent = this.next;
        if (appComponent == null) {
            okio.a_2.l();
            return null;
        }
        // Saved so remove() knows which node to unlink; cleared by remove() so a second remove()
        // without next() takes the earlier branch.
        this.lastReturned = appComponent;
        Object e = this.nextItem;
        ReentrantLock reentrantLock = this.owner.lock;
        reentrantLock.lock();
        try {
            this.next = nextNode(this.next);
            // The item is captured now, under the lock, because the node's primary may be cleared
            // by a later removal.
            this.nextItem = this.next == null ? null : this.next.primary;
            return e;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        AppComponent appComponent = this.lastReturned;
        if (appComponent == null) {
            ia_2.b();
            return;
        }
        this.lastReturned = null;
        LockingQueue lockingQueue = this.owner;
        ReentrantLock reentrantLock = lockingQueue.lock;
        reentrantLock.lock();
        try {
            // A null item means the queue already removed this node, so unlinking again is
            // skipped.
            if (appComponent.primary != null) {
                lockingQueue.unlink(appComponent);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
