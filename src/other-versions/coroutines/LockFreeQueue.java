/*
 * Multi-producer queue made of linked QueueSegment blocks, with _cur pointing at the current one.
 * Each operation tries the current segment first. When the segment's result says to move on, the
 * operation advances _cur to nextSegment by compare-and-set and retries on the new segment. size
 * reads only the current segment's packed state.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater queueUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
    /**
     * The queue starts with a single segment, built with 8 and false.
     */
    private volatile Object _cur = new QueueSegment(8, false);

    public final boolean addTask(Runnable task) {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = queueUpdater;
            QueueSegment queueSegment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            int addTask = queueSegment.addTask(task);
            // 0: added, 1: move on to the next segment and retry, 2: rejected
            if (addTask == 0) {
                return true;
            }
            // Any result other than 0, 1 or 2 retries on the same current segment.
            if (addTask != 1) {
                if (addTask != 2) {
                    continue;
                }
                return false;
            }
            QueueSegment next = queueSegment.nextSegment();
            // The spin ends once _cur no longer points at this segment, whether this thread or
            // another advanced it; the outer loop then retries on the new segment.
            while (!atomicReferenceFieldUpdater.compareAndSet(this, queueSegment, next) && atomicReferenceFieldUpdater.get(this) == queueSegment) {
            }
        }
    }

    public final void close() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = queueUpdater;
            QueueSegment queueSegment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            // When the current segment will not report closed, the queue advances to the next
            // segment and closes again there.
            if (queueSegment.close()) {
                return;
            }
            QueueSegment next = queueSegment.nextSegment();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, queueSegment, next) && atomicReferenceFieldUpdater.get(this) == queueSegment) {
            }
        }
    }

    public final int size() {
        QueueSegment queueSegment = (QueueSegment) queueUpdater.get(this);
        // Throws NullPointerException if no segment is set.
        queueSegment.getClass();
        long j = QueueSegment.STATE.get(queueSegment);
        // Bits 30-59 of the state minus bits 0-29, kept to 30 bits.
        return 0x3fffffff & (int) ((j & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & j);
    }

    public final Object removeFirstOrNull() {
        while (true) {
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = queueUpdater;
            QueueSegment queueSegment = (QueueSegment) atomicReferenceFieldUpdater.get(this);
            Object removeFirst = queueSegment.removeFirst();
            // Any result other than REMOVED, including null for an empty queue, goes straight back
            // to the caller.
            if (removeFirst != QueueSegment.REMOVED) {
                return removeFirst;
            }
            QueueSegment next = queueSegment.nextSegment();
            while (!atomicReferenceFieldUpdater.compareAndSet(this, queueSegment, next) && atomicReferenceFieldUpdater.get(this) == queueSegment) {
            }
        }
    }
}
