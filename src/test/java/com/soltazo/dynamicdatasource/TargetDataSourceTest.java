/*
 * Spring Boot test that routes between a default H2 database a and a keyed database b, checking
 * that queries reach b only inside a TargetDataSource method, nested call included.
 */
package com.soltazo.dynamicdatasource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import com.soltazo.dynamicdatasource.aop.TargetDataSource;
import com.soltazo.dynamicdatasource.config.DynamicDataSourceRouting;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 注解切换数据源测试
 */

@SpringBootTest
class TargetDataSourceTest {
    @Autowired
    App app;

    @Test
    void switchesOnlyForAnnotatedMethod() {
        assertEquals("A", app.name());
        // The inner nameOnB restores key b, not the default, on return, so the outer call's name()
        // must still report B.
        assertEquals("B", app.nameOnB(() -> app.nameOnB(() -> {})));
        assertEquals("A", app.name());
    }

    /**
     * 测试应用
     */

    @SpringBootApplication
    static class App {
        @Autowired
        JdbcTemplate jdbc;

        @Bean
        static DynamicDataSourceRouting dataSource() {
            DynamicDataSourceRouting routing = new DynamicDataSourceRouting();
            // The map key b is the value that nameOnB's annotation selects.
            routing.setTargetDataSources(Map.of("b", new DriverManagerDataSource("jdbc:h2:mem:b")));
            routing.setDefaultTargetDataSource(new DriverManagerDataSource("jdbc:h2:mem:a"));
            return routing;
        }

        String name() {
            // H2's DATABASE() names the connected database, which shows which data source the
            // routing picked.
            return jdbc.queryForObject("CALL DATABASE()", String.class);
        }

        @TargetDataSource("b")
        String nameOnB(Runnable before) {
            before.run();
            return name();
        }
    }
}
