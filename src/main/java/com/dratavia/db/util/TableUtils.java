package com.dratavia.db.util;

/**
 * The table helper under this package's name; createTable and the mapping are in
 * com.dratavia.ahibernate.table.TableUtils.
 */
public class TableUtils extends com.dratavia.ahibernate.table.TableUtils
{
}
