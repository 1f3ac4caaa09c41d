/*
 * Lets a Cursor be walked with for-each. Each iterator moves the one shared cursor and returns
 * that same Cursor object on its next row, so iteration starts wherever the cursor sits and a
 * second iterator continues rather than restarts.
 */
package com.telmera.wikolivewallpaper.core.util;

import android.database.Cursor;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class CursorIterable implements Iterable<Cursor> {

    private Cursor cursor;

    private CursorIterable(Cursor cursor) {
        this.cursor = cursor;
    }

    public static CursorIterable of(Cursor cursor) {
        return new CursorIterable(cursor);
    }

    @Override
    public Iterator<Cursor> iterator() {
        return CursorIterator.of(cursor);
    }

    static class CursorIterator implements Iterator<Cursor> {

        private final Cursor cursor;

        private CursorIterator(Cursor cursor) {
            this.cursor = cursor;
        }

        public static Iterator<Cursor> of(Cursor cursor) {
            return new CursorIterator(cursor);
        }

        public Cursor moveAndGet() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            cursor.moveToNext();
            return cursor;
        }

        @Override
        public boolean hasNext() {
            // With 3 rows and the cursor before the first row at position -1, next moves to 0, 1,
            // 2; at position 2, 2 < 2 fails and iteration ends. A closed cursor has no next.
            return !cursor.isClosed() && cursor.getPosition() < cursor.getCount() - 1;
        }

        @Override
        public Cursor next() {
            return moveAndGet();
        }
    }
}
