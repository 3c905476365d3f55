// Stand-in for LitePal's DataSupport (LitePal is not served by any registry): written from the app's
// use (SignInfo and commonlib's JsonCache extend it; save(), updateAll(...), findFirst(Class),
// where(...).find(Class)). Each model is stored in its own SQLite table named after the class, one
// column per non-static, non-transient field plus an "id" primary key; the table is made on first use.
// Conditions are a where clause with '?' placeholders followed by their values.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DataSupport {

    /**
     * The name and version 1 are fixed here; LitePal reads both from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";
    private static final String ID = "id";

    private static SQLiteOpenHelper sHelper;
    private static Context sHelperContext;
    private static final Set<String> sTables = new HashSet<String>();

    /**
     * Row id once this object has been saved or loaded; 0 before. Transient, so Gson leaves it out.
     */
    private transient long baseObjId;

    /**
     * Inserts this object, or, when it was already saved or loaded, writes every field to its row.
     */
    public boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = toValues(this);
        if (baseObjId > 0) {
            int rows = db.update(tableName(getClass()), values, ID + " = ?", new String[]{String.valueOf(baseObjId)});
            if (rows > 0) {
                return true;
            }
        }
        long id = db.insert(tableName(getClass()), null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /**
     * Writes this object's fields to every row matching the conditions (all rows when none are given);
     * returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        SQLiteDatabase db = database(getClass());
        // Every field is written here, nulls and zeros included; LitePal's updateAll skips fields
        // left at their default value unless setToDefault names them.
        return db.update(tableName(getClass()), toValues(this), whereClause(conditions), whereArgs(conditions));
    }

    /**
     * The first stored row of the model (lowest id), or null when the table is empty.
     */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /**
     * The result of where(...): the conditions, applied to a model class by find.
     */
    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, whereClause(conditions), whereArgs(conditions), null);
        }
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String limit) {
        SQLiteDatabase db = database(modelClass);
        List<T> result = new ArrayList<T>();
        Cursor cursor = db.query(tableName(modelClass), null, where, args, null, null, ID + " ASC", limit);
        try {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    readField(cursor, field, item);
                }
                ((DataSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                result.add(item);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String whereClause(String[] conditions) {
        return (conditions == null || conditions.length == 0) ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return (conditions == null || conditions.length < 2) ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The model's stored fields: non-static, non-transient fields of a supported type, declared
     * between the model class and DataSupport.
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues toValues(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                String name = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void readField(Cursor cursor, Field field, Object item) {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        try {
            if (type == String.class) {
                field.set(item, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(item, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(item, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(item, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(item, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(item, cursor.getInt(index) != 0);
            } else if (type == Date.class) {
                field.set(item, new Date(cursor.getLong(index)));
            } else if (type == float.class || type == Float.class) {
                field.set(item, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(item, cursor.getDouble(index));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + modelClass.getName(), e);
        }
    }

    /**
     * The database of the running application, with the model's table made if it is not there yet.
     */
    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (sHelper == null || sHelperContext != context) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            sHelperContext = context;
            sTables.clear();
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = tableName(modelClass);
        if (!sTables.contains(table)) {
            // This only makes missing tables. LitePal alters its tables when the version rises,
            // but here a field added to a model later gets no column.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                // A model field named id makes a second id column here and the CREATE fails;
                // LitePal maps such a field to the primary key.
                sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
            }
            sql.append(')');
            db.execSQL(sql.toString());
            sTables.add(table);
        }
        return db;
    }
}
