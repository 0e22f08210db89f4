/*
 * Coordinates a primary request with a second request held in the error field, under one lock
 * supplied by the caller; status tracks primary and nextStatus tracks error. Begin, pause and
 * clear are passed on to both requests. The requests report back through onRequestSucceeded and
 * onRequestFailed and are gated by the can-set and can-notify checks, which also ask the optional
 * parent so that decisions chain up to the root. A success from any request other than error, or a
 * failure from primary, changes status and is passed on to the parent.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

public final class ThreadSafeRequestCoordinator implements RequestCoordinator, Request2 {
    /**
     * State of the error request; starts CLEARED and is guarded by the same lock as status.
     */
    @GuardedBy("requestLock")
    public RequestCoordinator.RequestState nextStatus;
    /**
     * Assigned by the caller after construction; begin, pause and clear dereference it, so it must
     * be set before any of them.
     */
    public volatile Request primary;
    public final Object requestLock;
    /**
     * State of the primary request; isRunning, isComplete and isCleared read only this, so the
     * error request's progress never shows in them.
     */
    @GuardedBy("requestLock")
    public RequestCoordinator.RequestState status;
    /**
     * Follows the same assignment rule as primary, and isAnyResourceSet checks it first.
     */
    public volatile Request2 error;
    /**
     * Optional; when null, every can-check treats the parent as allowing, and getRoot returns
     * this.
     */
    @Nullable
    public final RequestCoordinator parent;
    /**
     * True only while begin runs.
     */
    @GuardedBy("requestLock")
    public boolean isRestarting;

    @Override
    public final boolean isAnyResourceSet() {
        Object lock = this.requestLock;
        synchronized (lock)  {
            // Checks error before primary and stops at the first true.
            return this.error.isAnyResourceSet() || this.primary.isAnyResourceSet();
        }
    }

    @Override
    public final boolean canSetImage(Request2 request) {
        Object object = this.requestLock;
        synchronized (object) {
            boolean bl;
            block3 : {
                block2 : {
                    boolean bl2 = this.parent == null || this.parent.canSetImage(this);
                    // The ternary binds last, so this is true only when the parent allows, the
                    // request is primary and status is not PAUSED; a call from the error request
                    // always gets false.
                    bl = !bl2 || !request.equals(this.primary) || this.status == RequestCoordinator.RequestState.PAUSED ? false : true;
                    if (bl) break block2;
                    bl = false;
                    break block3;
                }
                bl = true;
            }
            return bl;
        }
    }

    @Override
    public final boolean isCleared() {
        Object object = this.requestLock;
        synchronized (object) {
            return this.status == RequestCoordinator.RequestState.CLEARED;
        }
    }

    @Override
    public final void clear() {
        Object object = this.requestLock;
        synchronized (object) {
            // A clear made during begin resets this flag, which stops begin from starting primary.
            this.isRestarting = false;
            this.nextStatus = this.status = RequestCoordinator.RequestState.CLEARED;
            this.error.clear();
            this.primary.clear();
        }
    }

    @Override
    public final boolean isComplete() {
        Object object = this.requestLock;
        synchronized (object) {
            return this.status == RequestCoordinator.RequestState.SUCCESS;
        }
    }

    @Override
    public final boolean isEquivalentTo(Request2 object) {
        ThreadSafeRequestCoordinator object2;
        boolean bl;
        block3: {
            block2: {
                bl = false;
                if (!(object instanceof ThreadSafeRequestCoordinator)) {
                    return false;
                }
                object2 = (ThreadSafeRequestCoordinator)object;
                // Takes no lock; true only when both primary and error match, with two nulls
                // counting as a match.
                if (this.primary == null ? object2.primary != null : !this.primary.isEquivalentTo(object2.primary)) break block2;
                if (this.error == null ? object2.error == null : this.error.isEquivalentTo(object2.error)) {
                    bl = true;
                }
                break block3;
            }
            bl = false;
        }
        return bl;
    }

    @Override
    public final void onRequestFailed(Request2 object) {
        Object object2 = this.requestLock;
        synchronized (object2) {
            // Only a primary failure sets status and reaches the parent; a failure of any other
            // request only marks nextStatus FAILED.
            if (object.equals(this.primary)) {
                this.status = RequestCoordinator.RequestState.FAILED;
                RequestCoordinator parent = this.parent;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
            } else {
                this.nextStatus = RequestCoordinator.RequestState.FAILED;
            }
            return;
        }
    }

    @Override
    public final void onRequestSucceeded(Request2 object) {
        Object object2 = this.requestLock;
        synchronized (object2) {
            // A success from the error request is recorded without telling the parent; any other
            // request, primary included, counts as primary success.
            if (object.equals(this.error)) {
                this.nextStatus = RequestCoordinator.RequestState.SUCCESS;
                return;
            }
            this.status = RequestCoordinator.RequestState.SUCCESS;
            RequestCoordinator parent = this.parent;
            if (parent != null) {
                parent.onRequestSucceeded(this);
            }
            // Once primary has succeeded, an error request whose state is not complete is cleared,
            // after the parent has been notified.
            if (!this.nextStatus.isComplete()) {
                this.error.clear();
            }
            return;
        }
    }

    @Override
    public final RequestCoordinator getRoot() {
        Object object = this.requestLock;
        synchronized (object) {
            // Walks up the parent chain, for example child to parent to grandparent, and returns
            // the topmost coordinator.
            RequestCoordinator requestCoordinator = this.parent != null ? this.parent.getRoot() : this;
            return requestCoordinator;
        }
    }

    @Override
    public final boolean canNotifyCleared(Request2 object) {
        Object object2 = this.requestLock;
        synchronized (object2) {
            boolean bl;
            block3 : {
                block2 : {
                    boolean bl2 = this.parent == null || this.parent.canNotifyCleared(this);
                    // A clear is reported only by primary and only when neither request still
                    // holds a resource; isAnyResourceSet takes the same lock again, which works
                    // because Java locks are re-entrant.
                    boolean bl3 = bl2 && (object.equals(this.primary)) && !this.isAnyResourceSet();
                    if (bl3) break block2;
                    bl = false;
                    break block3;
                }
                bl = true;
            }
            return bl;
        }
    }

    @Override
    public final boolean canNotifyCompleted(Request2 object) {
        Object object2 = this.requestLock;
        synchronized (object2) {
            boolean bl;
            block3 : {
                block2 : {
                    boolean bl2 = this.parent == null || this.parent.canNotifyCompleted(this);
                    if (!bl2) break block2;
                    // primary may always notify; any other request may notify only until status
                    // becomes SUCCESS.
                    bl = object.equals(this.primary) || this.status != RequestCoordinator.RequestState.SUCCESS;
                    if (bl) break block3;
                }
                bl = false;
            }
            return bl;
        }
    }

    @Override
    public final boolean isRunning() {
        Object object = this.requestLock;
        synchronized (object) {
            return this.status == RequestCoordinator.RequestState.RUNNING;
        }
    }

    @Override
    public final void begin() {
        Object object = this.requestLock;
        synchronized (object) {
            this.isRestarting = true;
            try {
                // error is started unless primary has already succeeded or error is already
                // RUNNING, so a second begin while running starts nothing new.
                if (this.status != RequestCoordinator.RequestState.SUCCESS && this.nextStatus != RequestCoordinator.RequestState.RUNNING) {
                    this.nextStatus = RequestCoordinator.RequestState.RUNNING;
                    this.error.begin();
                }
                // The flag is still true unless error.begin() led to clear on this thread; primary
                // starts only if it is not already RUNNING.
                if (this.isRestarting && this.status != RequestCoordinator.RequestState.RUNNING) {
                    this.status = RequestCoordinator.RequestState.RUNNING;
                    this.primary.begin();
                }
            }
            finally {
                // The flag is reset even when a request's begin throws.
                this.isRestarting = false;
            }
        }
    }

    @Override
    public final void pause() {
        Object object = this.requestLock;
        synchronized (object) {
            // Each request is paused only when its own state does not report complete, so finished
            // requests are left alone.
            if (!this.nextStatus.isComplete()) {
                this.nextStatus = RequestCoordinator.RequestState.PAUSED;
                this.error.pause();
            }
            if (!this.status.isComplete()) {
                this.status = RequestCoordinator.RequestState.PAUSED;
                this.primary.pause();
            }
        }
    }

    /**
     * Coordinators given the same lock object exclude each other; both states start CLEARED.
     */
    public ThreadSafeRequestCoordinator(Object object, @Nullable RequestCoordinator requestCoordinator) {
        RequestCoordinator.RequestState requestState;
        this.status = requestState = RequestCoordinator.RequestState.CLEARED;
        this.nextStatus = requestState;
        this.requestLock = object;
        this.parent = requestCoordinator;
    }
}
