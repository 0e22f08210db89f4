/*
 * Provides an Iterator that fetches each value lazily through computeNext and buffers it until
 * next consumes it. hasNext drives a four-state machine held in state: NOT_READY means fetch on
 * the next query, READY means nextValue holds an unconsumed value, DONE ends iteration and FAILED
 * marks an aborted fetch. next reuses hasNext and then clears the buffer, so each value is
 * computed once. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BufferedIterator<T> implements Iterator<T> {

    public State2 state = State2.NOT_READY;
    public T nextValue;

    @Override
    public final boolean hasNext() {
        if (this.state == State2.FAILED) {
            throw new IllegalStateException();
        }

        switch (this.state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
                break;
        }

        // Setting FAILED before the fetch means an exception thrown by computeNext leaves the
        // iterator FAILED, and any later hasNext throws IllegalStateException.
        this.state = State2.FAILED;
        this.nextValue = (T) computeNext();

        // computeNext ends iteration by setting state to DONE itself; any value it returned with
        // that call is dropped.
        if (this.state == State2.DONE) {
            return false;
        }

        this.state = State2.READY;
        return true;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Going back to NOT_READY makes the next hasNext compute a fresh value, and clearing
        // nextValue drops the iterator's reference to the returned element.
        this.state = State2.NOT_READY;
        T result = this.nextValue;
        this.nextValue = null;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public enum State2 {
        READY,
        NOT_READY,
        DONE,
        FAILED
    }

    public abstract String computeNext();
}
