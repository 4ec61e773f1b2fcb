/*
 * Stand-in for the store's billing service, which can't be had here: every purchase is unpaid
 * until a test's own call marks it paid.
 */
package server;

import java.util.HashSet;
import java.util.Set;

public class StoreBilling {
    private final Set<Integer> paidNumbers = new HashSet<>();

    public synchronized boolean isPaid(int numberId) {
        return paidNumbers.contains(numberId);
    }

    /** For tests only: the store reports monitoring of the number as paid. */
    public synchronized void markPaid(int numberId) {
        paidNumbers.add(numberId);
    }
}
