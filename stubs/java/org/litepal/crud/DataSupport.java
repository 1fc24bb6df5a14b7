/* Stand-in for the LitePal library (org.litepal), not served by any registry: DataSupport, the base
 * of stored model classes, with the static where(..).order(..).find(..), deleteAll and
 * saveAllAsync(..).listen(..) calls the app makes, done on the SQLite database of Connector. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

public class DataSupport {

    /** conditions[0] is the where clause with "?" placeholders, the rest are its values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows of the class's table that match the conditions (all rows without any). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        // "1" rather than no clause, so that SQLite counts the deleted rows
        String where = conditions.length > 0 ? conditions[0] : "1";
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return Connector.getDatabase().delete(Connector.tableName(modelClass), where, args);
    }

    /** Inserts all the objects in one transaction on a background thread. */
    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        final SaveExecutor executor = new SaveExecutor();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    saveAll(collection);
                    success = true;
                } catch (RuntimeException e) {
                    success = false;
                }
                executor.finish(success);
            }
        }, "litepal-save").start();
        return executor;
    }

    private static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                db.insertOrThrow(Connector.tableName(model.getClass()), null, toValues(model));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : Connector.columnFields(model.getClass())) {
                String column = f.getName().toLowerCase(Locale.ROOT);
                Object value = f.get(model);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
