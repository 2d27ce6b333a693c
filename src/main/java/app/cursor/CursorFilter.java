/*
 * Adapts Android's Filter to a client that owns a cursor: performFiltering asks the client to run
 * the query for the constraint on the filter's worker thread and wraps the cursor with its row
 * count, then publishResults, on the UI thread, passes that cursor back through changeCursor.
 */
package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

class CursorFilter extends Filter {

    CursorFilterClient callback;

    CursorFilter(CursorFilterClient callback) {
        this.callback = callback;
    }

    @Override
    public CharSequence convertResultToString(Object source) {
        return callback.convertToString((Cursor) source);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = callback.runQuery(constraint);

        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            // A null cursor gives zero results and null values, so publishResults keeps the
            // client's current cursor unchanged.
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = callback.getCursor();

        // Only hand over a cursor that differs from the one already in use
        if (results.values != null && results.values != oldCursor) {
            callback.changeCursor((Cursor) results.values);
        }
    }

    interface CursorFilterClient {

        void changeCursor(Cursor cursor);

        Cursor runQuery(CharSequence constraint);

        Cursor getCursor();

        CharSequence convertToString(Cursor cursor);
    }
}
