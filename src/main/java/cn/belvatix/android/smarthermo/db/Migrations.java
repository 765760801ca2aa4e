package cn.belvatix.android.smarthermo.db;

import android.arch.persistence.room.migration.Migration;

/**
 * The schema steps AppDatabase applies when it opens a database file of an older version. Version
 * 20 is the first schema this code knows (createAllTables builds it whole on a new install), so
 * there is no step yet: the next schema version adds its Migration from 20 here.
 */
public class Migrations {

    public static Migration[] getMigrations() {
        return new Migration[0];
    }
}
