/*
 * Lets a caller block until a set number of distinct integer indices have been reported done.
 * markCompleted records each index in a SparseBooleanArray and counts the latch down only the
 * first time an index appears, so repeated reports of one index never release waiters early. await
 * and awaitTimeout just wait on that latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray completed;

    /**
     * count is how many distinct indices are needed; 0 makes await return at once, and
     * CountDownLatch rejects a negative count.
     */
    public IndexedLatch(int count) {
        latch = new CountDownLatch(count);
        completed = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check, the set and the countDown act as one step; e.g. with count 2,
     * marking 3, 3, 5 releases waiters only at 5.
     */
    public synchronized void markCompleted(int index) {
        long startTime = System.currentTimeMillis();
        if (!isCompleted(index)) {
            setCompleted(index);
            latch.countDown();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void await() throws Exception {
        long startTime = System.currentTimeMillis();
        latch.await();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True if the count reached zero before the timeout ran out, false otherwise.
     */
    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long startTime = System.currentTimeMillis();
        boolean reachedZero = latch.await(timeout, unit);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reachedZero;
    }

    /**
     * Indices never marked read as false, the array's default.
     */
    private boolean isCompleted(int index) {
        long startTime = System.currentTimeMillis();
        boolean done = completed.get(index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297637L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return done;
    }

    private void setCompleted(int index) {
        long startTime = System.currentTimeMillis();
        completed.put(index, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685674297638L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
