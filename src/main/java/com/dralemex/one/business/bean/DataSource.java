package com.dralemex.one.business.bean;

/**
 * The built-in sentence categories, by name.
 */
public class DataSource {
    private static final String[] NAMES = {"热门", "人生", "励志", "英文", "爱情"};

    /**
     * @return the category id, "00001" to "00005" in the order above, or null for an unknown name
     */
    public static String getCategory(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return String.format("%05d", i + 1);
            }
        }
        return null;
    }
}
