package com.jalderix.account.example;

import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

import javax.sql.DataSource;

/**
 * 示例：以调用方身份创建数据源与四个服务并调用
 */
public class AccountExample {

    /**
     * 按设置（系统属性 db.url/db.user/db.password，或环境变量 DB_URL/DB_USER/DB_PASSWORD）创建数据源，并应用 schema.sql
     */
    public static DataSource dataSource() {
        DataSource dataSource = new DriverManagerDataSource(setting("db.url", "jdbc:mariadb://127.0.0.1:3306/test"),
                setting("db.user", "root"), setting("db.password", ""));
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
        return dataSource;
    }

    private static String setting(String name, String defaultValue) {
        String value = System.getProperty(name, System.getenv(name.toUpperCase().replace('.', '_')));
        return value == null ? defaultValue : value;
    }
}
