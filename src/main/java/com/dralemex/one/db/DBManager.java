package com.dralemex.one.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralemex.one.business.bean.ResourceSentence;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地句子数据库。表结构与初始数据来自 assets 中的 sentence.sql，首次打开时导入。
 */
public class DBManager {
    private static final String DB_NAME = "sentence.db";
    private static final int DB_VERSION = 1;
    private static final int PAGE_SIZE = 10;
    private static final String COLUMNS = "SELECT content, img, category_id FROM resource_sentence";

    private static volatile DBManager instance;
    private final SentenceHelper helper;

    private DBManager(Context context) {
        helper = new SentenceHelper(context);
    }

    /**
     * 由 Application 调用一次，只保留 application context。
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
    }

    public static DBManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DBManager.init(context) has not been called");
        }
        return instance;
    }

    /**
     * 按分类分页查询，每页 10 条，页码从 1 开始；越界或分类不存在时返回空列表。
     */
    public List<ResourceSentence> queryResourceSentence(String categoryId, int page) {
        int offset = Math.max(page - 1, 0) * PAGE_SIZE;
        List<ResourceSentence> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(COLUMNS + " WHERE category_id = ? ORDER BY id LIMIT ? OFFSET ?",
                new String[]{String.valueOf(categoryId), String.valueOf(PAGE_SIZE), String.valueOf(offset)})) {
            while (c.moveToNext()) {
                list.add(new ResourceSentence(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    /**
     * 随机取一条；categoryId 为 null 时从全部分类中取。没有数据时返回 null。
     */
    public ResourceSentence queryRandomResourceSentence(String categoryId) {
        String sql = COLUMNS + (categoryId == null ? "" : " WHERE category_id = ?") + " ORDER BY RANDOM() LIMIT 1";
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, categoryId == null ? null : new String[]{categoryId})) {
            return c.moveToFirst() ? new ResourceSentence(c.getString(0), c.getString(1), c.getString(2)) : null;
        }
    }

    /**
     * 建库时逐行执行 sentence.sql（每条语句占一行）。
     */
    private static class SentenceHelper extends SQLiteOpenHelper {
        private final Context context;

        SentenceHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("sentence.sql"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        db.execSQL(line);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot read sentence.sql", e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
