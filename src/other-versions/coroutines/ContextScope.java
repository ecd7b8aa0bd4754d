/*
 * Presents a given CoroutineContext as a CoroutineScope, returning it unchanged and naming it in
 * toString.
 */
package coroutines;

import coroutinecontext.CoroutineContext;
import coroutinecore.CoroutineScope;

public final class ContextScope implements CoroutineScope {
    public final CoroutineContext coroutineContext;

    public ContextScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ')';
    }
}
