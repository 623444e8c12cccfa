package com.dralemex.one.business.bean;

import java.util.List;

/**
 * One page of records from the server.
 */
public class BasePageResult<T> {
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
