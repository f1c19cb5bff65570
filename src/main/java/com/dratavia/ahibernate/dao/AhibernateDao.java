package com.dratavia.ahibernate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dratavia.ahibernate.table.TableUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes entities mapped by the annotations (see TableUtils) on one open database.
 * A where map holds column name to value; its entries are joined with AND and the values go in as
 * SQL parameters. A null or empty map matches every row.
 */
public class AhibernateDao<T>
{
	protected SQLiteDatabase db;

	public AhibernateDao(SQLiteDatabase db)
	{
		this.db = db;
	}

	/**
	 * Inserts every mapped field; an id left null is numbered by SQLite. Returns the new row id,
	 * or -1 when the insert failed.
	 */
	public int insert(T entity)
	{
		ContentValues values = toValues(entity, true);
		return (int) db.insert(TableUtils.getTableName(entity.getClass()), null, values);
	}

	/**
	 * Writes the entity's columns (all but the id) to the rows that match where. Returns the
	 * number of rows changed.
	 */
	public int update(T entity, Map<String, String> where)
	{
		ContentValues values = toValues(entity, false);
		List<String> args = new ArrayList<String>();
		String selection = buildWhere(where, args);
		return db.update(TableUtils.getTableName(entity.getClass()), values, selection, toArray(args));
	}

	/**
	 * The rows that match where, in table order. Never null.
	 */
	public List<T> queryList(Class<T> clazz, Map<String, String> where)
	{
		return queryByWhere(clazz, where, null, true);
	}

	public List<T> query(Class<T> clazz, Map<String, String> where)
	{
		return queryList(clazz, where);
	}

	/**
	 * The rows that match where, sorted by orderBy (a column name; null keeps table order),
	 * ascending or descending. Never null.
	 */
	public List<T> queryByWhere(Class<T> clazz, Map<String, String> where, String orderBy, boolean asc)
	{
		List<String> args = new ArrayList<String>();
		String selection = buildWhere(where, args);
		String order = orderBy == null ? null : orderBy + (asc ? " ASC" : " DESC");
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(TableUtils.getTableName(clazz), null, selection, toArray(args), null, null, order);
		try
		{
			List<Field> fields = TableUtils.getColumnFields(clazz);
			while (cursor.moveToNext())
			{
				list.add(fromCursor(clazz, fields, cursor));
			}
		}
		finally
		{
			cursor.close();
		}
		return list;
	}

	/**
	 * Deletes the rows that match where and returns how many went.
	 */
	public int delete(Class<T> clazz, Map<String, String> where)
	{
		List<String> args = new ArrayList<String>();
		String selection = buildWhere(where, args);
		return db.delete(TableUtils.getTableName(clazz), selection, toArray(args));
	}

	public int deleteByWhere(Class<T> clazz, Map<String, String> where)
	{
		return delete(clazz, where);
	}

	public void execSql(String sql)
	{
		db.execSQL(sql);
	}

	private static String buildWhere(Map<String, String> where, List<String> args)
	{
		if (where == null || where.isEmpty())
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : where.entrySet())
		{
			if (sb.length() > 0)
			{
				sb.append(" AND ");
			}
			if (entry.getValue() == null)
			{
				sb.append(entry.getKey()).append(" IS NULL");
			}
			else
			{
				sb.append(entry.getKey()).append(" = ?");
				args.add(entry.getValue());
			}
		}
		return sb.toString();
	}

	private static String[] toArray(List<String> args)
	{
		return args.isEmpty() ? null : args.toArray(new String[args.size()]);
	}

	private static ContentValues toValues(Object entity, boolean withId)
	{
		ContentValues values = new ContentValues();
		for (Field field : TableUtils.getColumnFields(entity.getClass()))
		{
			Object value;
			try
			{
				value = field.get(entity);
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
			String column = TableUtils.getColumnName(field);
			if (TableUtils.isId(field))
			{
				if (withId && value != null)
				{
					values.put(column, ((Number) value).longValue());
				}
				continue;
			}
			if (value == null)
			{
				values.putNull(column);
			}
			else if (value instanceof Integer || value instanceof Long || value instanceof Short
					|| value instanceof Byte)
			{
				values.put(column, ((Number) value).longValue());
			}
			else if (value instanceof Double || value instanceof Float)
			{
				values.put(column, ((Number) value).doubleValue());
			}
			else if (value instanceof Boolean)
			{
				values.put(column, ((Boolean) value) ? 1 : 0);
			}
			else if (value instanceof byte[])
			{
				values.put(column, (byte[]) value);
			}
			else
			{
				values.put(column, value.toString());
			}
		}
		return values;
	}

	private static <E> E fromCursor(Class<E> clazz, List<Field> fields, Cursor cursor)
	{
		try
		{
			Constructor<E> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			E entity = constructor.newInstance();
			for (Field field : fields)
			{
				int index = cursor.getColumnIndex(TableUtils.getColumnName(field));
				if (index < 0 || cursor.isNull(index))
				{
					continue;
				}
				Class<?> type = field.getType();
				if (type == Integer.class || type == int.class)
				{
					field.set(entity, cursor.getInt(index));
				}
				else if (type == Long.class || type == long.class)
				{
					field.set(entity, cursor.getLong(index));
				}
				else if (type == Short.class || type == short.class)
				{
					field.set(entity, cursor.getShort(index));
				}
				else if (type == Byte.class || type == byte.class)
				{
					field.set(entity, (byte) cursor.getInt(index));
				}
				else if (type == Boolean.class || type == boolean.class)
				{
					field.set(entity, cursor.getInt(index) != 0);
				}
				else if (type == Double.class || type == double.class)
				{
					field.set(entity, cursor.getDouble(index));
				}
				else if (type == Float.class || type == float.class)
				{
					field.set(entity, cursor.getFloat(index));
				}
				else if (type == byte[].class)
				{
					field.set(entity, cursor.getBlob(index));
				}
				else if (type == String.class)
				{
					field.set(entity, cursor.getString(index));
				}
			}
			return entity;
		}
		catch (Exception e)
		{
			throw new RuntimeException("Cannot read " + clazz.getName() + " from the cursor", e);
		}
	}
}
