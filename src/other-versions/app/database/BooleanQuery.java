/*
 * Runs query against the DatabaseDao's database and returns true when the first column of the
 * first row is non-zero. The cursor is closed in every case, including when an exception is
 * thrown.
 */
package app.database;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class BooleanQuery implements Callable {
    public final DatabaseDao database;

    public final o1.p_2 query;

    public BooleanQuery(final DatabaseDao dao, final o1.p_2 query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor cursor = database.database.query(query);
        try {
            Boolean b = false;
            // A result with no rows gives false.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    b = true;
                }
            }
            return b;
        } finally {
            cursor.close();
        }
    }

    /**
     * query is released only when this object is garbage-collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
