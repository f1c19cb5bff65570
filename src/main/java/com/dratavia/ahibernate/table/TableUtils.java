package com.dratavia.ahibernate.table;

import android.database.sqlite.SQLiteDatabase;

import com.dratavia.ahibernate.annotation.Column;
import com.dratavia.ahibernate.annotation.Id;
import com.dratavia.ahibernate.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps an entity class to its table. The table name is @Table(name), or the simple class name.
 * The columns are the fields marked @Id or @Column (the superclasses' ones included); a column is
 * named by the annotation's name, or by the field name. The SQL type follows the field's Java
 * type: whole numbers and booleans INTEGER, floating point REAL, byte[] BLOB, anything else TEXT.
 * The @Id column is the INTEGER PRIMARY KEY, so SQLite numbers rows inserted without one.
 */
public class TableUtils
{
	protected TableUtils()
	{
	}

	/**
	 * Creates the table of clazz; with ifNotExists an existing table is left as it is.
	 */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists, Class<?> clazz)
	{
		StringBuilder sql = new StringBuilder("CREATE TABLE ");
		if (ifNotExists)
		{
			sql.append("IF NOT EXISTS ");
		}
		sql.append(getTableName(clazz)).append(" (");
		List<Field> fields = getColumnFields(clazz);
		for (int i = 0; i < fields.size(); i++)
		{
			Field field = fields.get(i);
			if (i > 0)
			{
				sql.append(", ");
			}
			sql.append(getColumnName(field)).append(' ').append(getColumnType(field.getType()));
			if (isId(field))
			{
				sql.append(" PRIMARY KEY");
				if (field.getAnnotation(Id.class).autoGenerate())
				{
					sql.append(" AUTOINCREMENT");
				}
			}
		}
		sql.append(")");
		db.execSQL(sql.toString());
	}

	public static String getTableName(Class<?> clazz)
	{
		Table table = clazz.getAnnotation(Table.class);
		if (table != null && table.name().length() > 0)
		{
			return table.name();
		}
		return clazz.getSimpleName();
	}

	/**
	 * The mapped fields, made accessible, superclass fields first.
	 */
	public static List<Field> getColumnFields(Class<?> clazz)
	{
		List<Field> fields = new ArrayList<Field>();
		if (clazz.getSuperclass() != null && clazz.getSuperclass() != Object.class)
		{
			fields.addAll(getColumnFields(clazz.getSuperclass()));
		}
		for (Field field : clazz.getDeclaredFields())
		{
			if (Modifier.isStatic(field.getModifiers()))
			{
				continue;
			}
			if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(Column.class))
			{
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	public static boolean isId(Field field)
	{
		return field.isAnnotationPresent(Id.class);
	}

	public static String getColumnName(Field field)
	{
		String name = "";
		if (field.isAnnotationPresent(Id.class))
		{
			name = field.getAnnotation(Id.class).name();
		}
		else if (field.isAnnotationPresent(Column.class))
		{
			name = field.getAnnotation(Column.class).name();
		}
		return name.length() > 0 ? name : field.getName();
	}

	static String getColumnType(Class<?> type)
	{
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class || type == byte.class || type == Byte.class
				|| type == boolean.class || type == Boolean.class)
		{
			return "INTEGER";
		}
		if (type == double.class || type == Double.class || type == float.class || type == Float.class)
		{
			return "REAL";
		}
		if (type == byte[].class)
		{
			return "BLOB";
		}
		return "TEXT";
	}
}
