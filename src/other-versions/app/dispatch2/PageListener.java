/*
 * A pair of callbacks for when a Page is attached and when it is detached.
 */
package app.dispatch2;

import pool.Page;

public interface PageListener {
    void onPageAttached(Page page);

    void onPageDetached(Page page);
}
