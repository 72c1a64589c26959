// Replacement written for this project: stands in for afinal's FinalDb (net.tsz.afinal), a small
// annotation-driven ORM over SQLite, which no registry serves here. Only the members the project
// calls. A class maps to the table named by @Table; every instance field that is not static, not
// @Transient and of a simple type (numbers, boolean, char, String, Date) is a column of the same
// name. The @Id field, or else a field named "id" or "_id", is the primary key. Tables are created
// when missing. Values go in as parameters; where and orderBy strings from callers pass as given.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinalDb {

    private static final String TAG = "FinalDb";

    /** One instance per database file, so repeated create calls share the open database. */
    private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

    private static final Map<Class<?>, TableInfo> tableInfos = new HashMap<Class<?>, TableInfo>();

    private final DaoConfig config;
    private final SQLiteDatabase db;

    private FinalDb(DaoConfig config) {
        this.config = config;
        this.db = new DbHelper(config).getWritableDatabase();
    }

    public static FinalDb create(DaoConfig config) {
        String path = config.getContext().getDatabasePath(config.getDbName()).getAbsolutePath();
        synchronized (instances) {
            FinalDb finalDb = instances.get(path);
            if (finalDb == null || !finalDb.db.isOpen()) {
                finalDb = new FinalDb(config);
                instances.put(path, finalDb);
            }
            return finalDb;
        }
    }

    public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
            DbUpdateListener dbUpdateListener) {
        DaoConfig config = new DaoConfig();
        config.setContext(context);
        config.setDbName(dbName);
        config.setDebug(isDebug);
        config.setDbVersion(dbVersion);
        config.setDbUpdateListener(dbUpdateListener);
        return create(config);
    }

    /** Inserts the object. An int or long id left at 0 is assigned by SQLite and written back. */
    public void save(Object entity) {
        TableInfo table = checkTable(entity.getClass());
        ContentValues values = new ContentValues();
        // The new id written back into the entity goes beyond afinal, whose save only inserts;
        // afinal assigns the id through saveBindId, which this stub does not have.
        boolean assignId = table.id != null && table.isAutoId() && isUnset(get(table.id, entity));
        for (Field field : table.columns) {
            if (field == table.id && assignId) {
                continue;
            }
            putValue(values, field.getName(), get(field, entity));
        }
        debug("insert into " + table.name + " " + values);
        long rowId = db.insert(table.name, null, values);
        if (assignId && rowId != -1) {
            if (table.id.getType() == int.class || table.id.getType() == Integer.class) {
                set(table.id, entity, (int) rowId);
            } else {
                set(table.id, entity, rowId);
            }
        }
    }

    /** Writes every column except the id into the rows matching where. */
    public void update(Object entity, String strWhere) {
        TableInfo table = checkTable(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field field : table.columns) {
            if (field != table.id) {
                putValue(values, field.getName(), get(field, entity));
            }
        }
        debug("update " + table.name + " set " + values + " where " + strWhere);
        db.update(table.name, values, strWhere, null);
    }

    public void deleteAll(Class<?> clazz) {
        TableInfo table = checkTable(clazz);
        debug("delete from " + table.name);
        db.delete(table.name, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return query(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return query(clazz, strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        return query(clazz, strWhere, orderBy);
    }

    private <T> List<T> query(Class<T> clazz, String strWhere, String orderBy) {
        TableInfo table = checkTable(clazz);
        debug("select * from " + table.name + " where " + strWhere + " order by " + orderBy);
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.query(table.name, null, strWhere, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                list.add(readRow(table, clazz, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private <T> T readRow(TableInfo table, Class<T> clazz, Cursor cursor) {
        T entity;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + clazz.getName(), e);
        }
        for (Field field : table.columns) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    set(field, entity, null);
                }
                continue;
            }
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                value = s.length() > 0 ? s.charAt(0) : '\0';
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(index));
            } else if (type == java.sql.Date.class) {
                value = new java.sql.Date(cursor.getLong(index));
            } else {
                value = cursor.getString(index);
            }
            set(field, entity, value);
        }
        return entity;
    }

    private TableInfo checkTable(Class<?> clazz) {
        TableInfo table = getTableInfo(clazz);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(table.name).append(" (");
        boolean first = true;
        for (Field field : table.columns) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (field == table.id) {
                sql.append(table.isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
        return table;
    }

    private static TableInfo getTableInfo(Class<?> clazz) {
        synchronized (tableInfos) {
            TableInfo table = tableInfos.get(clazz);
            if (table == null) {
                table = new TableInfo(clazz);
                tableInfos.put(clazz, table);
            }
            return table;
        }
    }

    private static boolean isColumnType(Class<?> type) {
        return type.isPrimitive() || type == String.class || type == Integer.class
                || type == Long.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Float.class || type == Double.class
                || type == Character.class || type == Date.class || type == java.sql.Date.class;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class
                || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return "INTEGER";
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof Boolean) {
            values.put(key, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else {
            values.put(key, value.toString());
        }
    }

    private static boolean isUnset(Object id) {
        return id == null || ((Number) id).longValue() == 0;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void debug(String sql) {
        if (config.isDebug()) {
            Log.d(TAG, sql);
        }
    }

    private static final class TableInfo {
        final String name;
        final List<Field> columns = new ArrayList<Field>();
        Field id;

        TableInfo(Class<?> clazz) {
            Table table = clazz.getAnnotation(Table.class);
            name = table != null ? table.name() : clazz.getName().replace('.', '_');
            Field namedId = null;
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class)
                            || !isColumnType(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.add(field);
                    if (field.isAnnotationPresent(Id.class)) {
                        id = field;
                    } else if (namedId == null
                            && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        namedId = field;
                    }
                }
            }
            // A class with neither an @Id field nor a field named id or _id is accepted here and
            // gets a table with no primary key. afinal instead throws a DbException because the id
            // field is null.
            if (id == null) {
                id = namedId;
            }
        }

        boolean isAutoId() {
            Class<?> type = id.getType();
            return type == int.class || type == Integer.class || type == long.class
                    || type == Long.class;
        }
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        private final DbUpdateListener listener;

        DbHelper(DaoConfig config) {
            super(config.getContext().getApplicationContext() != null
                    ? config.getContext().getApplicationContext() : config.getContext(),
                    config.getDbName(), null, config.getDbVersion());
            this.listener = config.getDbUpdateListener();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are created on first use of each class.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (listener != null) {
                listener.onUpgrade(db, oldVersion, newVersion);
                return;
            }
            // Without a listener the old tables are dropped and made again on first use.
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?"
                    + " AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'",
                    new String[] {"table"});
            List<String> names = new ArrayList<String>();
            try {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            for (String name : names) {
                db.execSQL("DROP TABLE IF EXISTS " + name);
            }
        }
    }

    public static class DaoConfig {
        private Context context;
        private String dbName = "afinal.db";
        private boolean debug = true;
        private int dbVersion = 1;
        private DbUpdateListener dbUpdateListener;

        public Context getContext() {
            return context;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public boolean isDebug() {
            return debug;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public DbUpdateListener getDbUpdateListener() {
            return dbUpdateListener;
        }

        public void setDbUpdateListener(DbUpdateListener dbUpdateListener) {
            this.dbUpdateListener = dbUpdateListener;
        }
    }

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
