/*
 * Holds named, described groups of TreeHoleResource records; each group keeps two lists, data and
 * allData.
 */
package com.dralemex.one.business.bean;

import java.util.List;

/**
 * Groups of tree hole resources, as the category picker shows them.
 */
public class ResourceCategory {
    private List<Category> list;

    public List<Category> getList() {
        return list;
    }

    public void setList(List<Category> list) {
        this.list = list;
    }

    /**
     * A group: name, desc and data can only be set here, so readers of this class reach its
     * resources through getAllData.
     */
    public static class Category {
        private String name;
        private String desc;
        private List<TreeHoleResource> data;
        private List<TreeHoleResource> allData;

        public void setName(String name) {
            this.name = name;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setData(List<TreeHoleResource> data) {
            this.data = data;
        }

        public List<TreeHoleResource> getAllData() {
            return allData;
        }

        public void setAllData(List<TreeHoleResource> allData) {
            this.allData = allData;
        }
    }
}
