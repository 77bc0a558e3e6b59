package com.soltazo.dynamicdatasource.config;

import java.util.Map;

import javax.sql.DataSource;

/**
 * 数据源配置总接口
 */

public interface DataSourceConfig<T extends DataSource> {
    /**
     * 具体数据源创建方法
     */
    T createDataSource(Map<String, String> map, String groupKey);

    /**
     * 创建数据源时设置默认配置
     */
    void setDefaultConfig(T dataSource, Map<String, String> map, String groupKey);

    /**
     * 创建数据源时设置自定义配置
     */
    default void setOtherConfig(T dataSource, Map<String, String> propertiesMap, String currentGroupKey) {
        // 允许用户 自定义 数据源配置
    }
}
