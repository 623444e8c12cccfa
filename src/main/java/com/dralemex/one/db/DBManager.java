/*
 * Serves sentences from a local SQLite database. The database is built the first time it is
 * opened, by running the statements of the asset script sentence.sql. init must run before
 * getInstance returns anything but null. Both queries share one open helper and turn each row into
 * a ResourceSentence through read, which depends on the column order of COLUMNS. Paging uses LIMIT
 * and OFFSET in steps of PAGE_SIZE rows, and the random query takes one row with ORDER BY
 * RANDOM().
 */
package com.dralemex.one.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralemex.one.business.bean.ResourceSentence;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * 本地句子数据库：表结构与初始数据来自 assets/sentence.sql，建库时导入。
 */
public class DBManager {
    public static final int PAGE_SIZE = 10;
    private static final String COLUMNS = "SELECT content, img, category_id FROM resource_sentence";

    private static DBManager instance;
    private final SQLiteOpenHelper helper;

    private DBManager(Context context) {
        helper = new SQLiteOpenHelper(context, "sentence.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The script is split wherever a semicolon is followed by optional whitespace and
                // a newline, so a statement ends only where its semicolon ends a line; a semicolon
                // in the middle of a line stays inside the statement.
                try (Scanner scanner = new Scanner(context.getAssets().open("sentence.sql"), "UTF-8").useDelimiter(";\\s*\n")) {
                    while (scanner.hasNext()) {
                        db.execSQL(scanner.next());
                    }
                } catch (IOException e) {
                    // The exception leaves onCreate and so comes out of the first
                    // getReadableDatabase call, instead of leaving a half-filled database in
                    // silence.
                    throw new IllegalStateException("Cannot read sentence.sql", e);
                }
            }

            // The version stays at 1, so an existing database is never rebuilt, even after the
            // asset script changes.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 由 Application 调用一次。
     */
    public static void init(Context context) {
        // The application context is kept, not the caller's, so the singleton holds no activity.
        instance = new DBManager(context.getApplicationContext());
    }

    public static DBManager getInstance() {
        // Null until init has run.
        return instance;
    }

    /**
     * 按分类分页查询，每页 10 条，页码从 1 开始；越界或分类不存在时返回空列表。
     */
    public List<ResourceSentence> queryResourceSentence(String categoryId, int page) {
        List<ResourceSentence> list = new ArrayList<>();
        // The offset is (page - 1) * PAGE_SIZE, so page 1 gives OFFSET 0 and page 2 gives OFFSET
        // 10, which is rows 11 to 20 in id order.
        try (Cursor c = helper.getReadableDatabase().rawQuery(COLUMNS + " WHERE category_id = ? ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(categoryId), String.valueOf(PAGE_SIZE), String.valueOf((page - 1) * PAGE_SIZE)})) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    /**
     * 随机取一条；categoryId 为 null 时从全部分类中取，没有数据时返回 null。
     */
    public ResourceSentence queryRandomResourceSentence(String categoryId) {
        String sql = COLUMNS + (categoryId == null ? "" : " WHERE category_id = ?") + " ORDER BY RANDOM() LIMIT 1";
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, categoryId == null ? null : new String[]{categoryId})) {
            // A category with no rows gives null, not an exception.
            return c.moveToFirst() ? read(c) : null;
        }
    }

    private static ResourceSentence read(Cursor c) {
        // Indices 0, 1 and 2 follow COLUMNS: content, img, category_id.
        return new ResourceSentence(c.getString(0), c.getString(1), c.getString(2));
    }
}
