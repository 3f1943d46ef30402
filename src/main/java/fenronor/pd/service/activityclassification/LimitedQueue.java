package fenronor.pd.service.activityclassification;

import java.util.LinkedList;

/**
 * Provides a queue which holds at most 24000 objects and can't grow larger than that;
 * the oldest elements are dropped when it is full.
 *
 */
public class LimitedQueue<E> extends LinkedList<E> {

    /**
     * The cap is enforced only inside add(). Adding to a full queue first drops the head, which is
     * the oldest element, so at 24000 elements one add removes one and the size stays 24000.
     */
    private int capacity = 24000;

    @Override
    public boolean add(E object) {
        // A while loop rather than an if, so a list that is already over capacity is trimmed back
        // to capacity - 1 before the new element goes in.
        while (size() >= capacity) {
            super.remove();
        }
        return super.add(object);
    }
}
