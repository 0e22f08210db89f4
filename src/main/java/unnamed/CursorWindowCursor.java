/*
 * Presents one Android CursorWindow through the Cursor interface, moving a row index over it and
 * reading each value from the window at that row. The row count is read once in the constructor
 * and bounds every move method, while getCount asks the window again on each call. Column
 * metadata, observers, extras, requery, close and the other lifecycle calls throw
 * UnsupportedOperationException. The notification-URI setters and setExtras do nothing, and the
 * notification-URI getters return null.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class CursorWindowCursor implements Cursor {
    /**
     * Source of every value getter, of isNull and of getCount.
     */
    public final CursorWindow window;
    /**
     * Fixed at construction; if the window's rows change later, the move methods still use this
     * count while getCount reports the new one.
     */
    public final int rowCount;
    /**
     * Starts at 0 by field default, not before the first row, so a while(moveToNext()) loop begins
     * at row 1; every move keeps it within 0..rowCount-1, or at 0 when there are no rows.
     */
    public int position;

    /**
     * Column types cannot be queried, so callers must already know each column's type and choose
     * the matching getter.
     */
    public final int getType(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setNotificationUris(@NonNull ContentResolver cr,
            @NonNull List<Uri> uris) {
    }

    @Override
    public final Bundle respond(Bundle bundle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each value getter reads column i at the current position; how a bad column or a type
     * mismatch is handled is left to the window.
     */
    public final float getFloat(int i) {
        return this.window.getFloat(this.position, i);
    }

    public final byte[] getBlob(int i) {
        return this.window.getBlob(this.position, i);
    }

    public final String[] getColumnNames() {
        throw new UnsupportedOperationException();
    }

    /**
     * Moves forward only while a later row exists; with rowCount 3 and position 0, calls return
     * true, true, then false with position left at 2.
     */
    public final boolean moveToNext() {
        int i = this.position;
        if (i < this.rowCount - 1) {
            this.position = i + 1;
            return true;
        }
        return false;
    }

    public final int getColumnIndexOrThrow(String str) throws IllegalArgumentException {
        throw new UnsupportedOperationException();
    }

    public final boolean isBeforeFirst() {
        throw new UnsupportedOperationException();
    }

    public final boolean isAfterLast() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Nullable
    public final List<Uri> getNotificationUris() {
        return null;
    }

    /**
     * Also true on an empty window, since position never leaves 0 there.
     */
    public final boolean isFirst() {
        return this.position == 0;
    }

    public final void deactivate() {
        throw new UnsupportedOperationException();
    }

    public final int getPosition() {
        return this.position;
    }

    public final void registerDataSetObserver(DataSetObserver dso) {
        throw new UnsupportedOperationException();
    }

    public final void setNotificationUri(ContentResolver cr, Uri uri) {
        throw new UnsupportedOperationException();
    }

    public final int getColumnCount() {
        throw new UnsupportedOperationException();
    }

    public final Bundle getExtras() {
        throw new UnsupportedOperationException();
    }

    public final long getLong(int i) {
        return this.window.getLong(this.position, i);
    }

    public final String getString(int i) {
        return this.window.getString(this.position, i);
    }

    public final int getColumnIndex(String str) {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets position to 0 even when there are no rows, then reports whether any row exists.
     */
    public final boolean moveToFirst() {
        this.position = 0;
        return this.rowCount > 0;
    }

    public final double getDouble(int i) {
        return this.window.getDouble(this.position, i);
    }

    /**
     * Relative move checked by moveToPosition; at position 2, offset -5 targets -3, so it returns
     * false and position stays 2.
     */
    public final boolean move(int offset) {
        return moveToPosition(this.position + offset);
    }

    public final void unregisterContentObserver(ContentObserver co) {
        throw new UnsupportedOperationException();
    }

    /**
     * With rowCount 4 this sets position 3; an empty window leaves position unchanged.
     */
    public final boolean moveToLast() {
        if (this.rowCount > 0) {
            this.position = this.rowCount - 1;
            return true;
        }
        return false;
    }

    public final void close() {
        throw new UnsupportedOperationException();
    }

    public final int getCount() {
        return this.window.getNumRows();
    }

    public final boolean moveToPrevious() {
        int i = this.position;
        if (i > 0) {
            this.position = i - 1;
            return true;
        }
        return false;
    }

    public final boolean isClosed() {
        throw new UnsupportedOperationException();
    }

    public final short getShort(int i) {
        return this.window.getShort(this.position, i);
    }

    public final void registerContentObserver(ContentObserver co) {
        throw new UnsupportedOperationException();
    }

    public final int getInt(int i) {
        return this.window.getInt(this.position, i);
    }

    public final String getColumnName(int columnIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Uri getNotificationUri() {
        return null;
    }

    /**
     * On an empty window this compares 0 with -1 and returns false; with one row, isFirst and
     * isLast are both true.
     */
    public final boolean isLast() {
        return this.position == this.rowCount - 1;
    }

    public final boolean isNull(int columnIndex) {
        return this.window.isNull(this.position, columnIndex);
    }

    public final boolean requery() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setExtras(Bundle extras) {
    }

    public final void unregisterDataSetObserver(DataSetObserver dso) {
        throw new UnsupportedOperationException();
    }

    /**
     * Accepts only 0..rowCount-1; any other target, including -1, returns false and leaves
     * position where it was.
     */
    public final boolean moveToPosition(int position) {
        if(position >= 0 && position < this.rowCount) {
            this.position = position;
            return true;
        } else {
            return false;
        }
    }

    public final boolean getWantsAllOnMoveCalls() {
        throw new UnsupportedOperationException();
    }

    /**
     * Only rows present in the window at this point can be reached by the move methods.
     */
    public CursorWindowCursor(CursorWindow window) {
        this.window = window;
        rowCount = this.window.getNumRows();
    }
}
