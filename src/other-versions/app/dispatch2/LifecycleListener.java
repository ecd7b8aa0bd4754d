/*
 * A pair of callbacks for when a Page is created and when it is destroyed.
 */
package app.dispatch2;

import pool.Page;

public interface LifecycleListener {
    void onCreate(Page page);

    void onDestroy(Page page);
}
