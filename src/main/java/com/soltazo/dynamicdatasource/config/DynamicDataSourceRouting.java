/*
 * Routes each connection request to a target data source by a per-thread key: callers set the key
 * before data access, the routing lookup reads it, and clearing it afterward keeps pooled threads
 * from reusing a stale key.
 */
package com.soltazo.dynamicdatasource.config;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * 根据当前线程中的数据源标识动态路由到对应数据源
 */

public class DynamicDataSourceRouting extends AbstractRoutingDataSource {

    private static final ThreadLocal<String> CONTEXT_HOLDER = new ThreadLocal<>();

    @Override
    protected Object determineCurrentLookupKey() {
        // A null key, the value when nothing was set, makes AbstractRoutingDataSource use its
        // default target.
        return getDataSourceGroupKey();
    }

    /**
     * 设置数据源标识键
     */
    public static void setDataSourceGroupKey(String dataSourceGroupKey) {
        CONTEXT_HOLDER.set(dataSourceGroupKey);
    }

    /**
     * 获取数据源标识键，如果线程中指定了则返回线程中指定的，否则返回null
     */
    public static String getDataSourceGroupKey() {
        return CONTEXT_HOLDER.get();
    }

    /**
     * 清除当前线程中的数据源标识
     */
    public static void clearDataSource() {
        // Removing the entry, instead of setting null, drops the thread's value entirely.
        CONTEXT_HOLDER.remove();
    }
}
