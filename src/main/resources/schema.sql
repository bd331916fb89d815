CREATE TABLE IF NOT EXISTS account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    acct_no VARCHAR(64) NOT NULL UNIQUE,
    acct_name VARCHAR(255),
    acct_class VARCHAR(32) NOT NULL,
    acct_type VARCHAR(32),
    child_acct_type VARCHAR(32),
    parent_acct_no VARCHAR(64) NOT NULL,
    acct_level INT NOT NULL,
    acct_tree VARCHAR(1024) NOT NULL,
    enterprise_code VARCHAR(64),
    parent_enterprise_code VARCHAR(64),
    acct_status VARCHAR(32),
    deposit_status VARCHAR(32),
    balance DECIMAL(20, 2) NOT NULL DEFAULT 0,
    used_amount DECIMAL(20, 2) NOT NULL DEFAULT 0,
    frozen_amount DECIMAL(20, 2) NOT NULL DEFAULT 0,
    transfer_amount DECIMAL(20, 2) NOT NULL DEFAULT 0,
    org_name VARCHAR(255),
    org_code VARCHAR(64),
    integration_code VARCHAR(64),
    integration_name VARCHAR(255),
    person_user_no VARCHAR(64),
    person_user_name VARCHAR(255),
    person_user_mobile VARCHAR(32),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE IF NOT EXISTS account_trade_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    log_no VARCHAR(64) NOT NULL UNIQUE,
    event_no VARCHAR(64) NOT NULL,
    event_type VARCHAR(32) NOT NULL,
    acct_no VARCHAR(64) NOT NULL,
    target_acct_no VARCHAR(64),
    amount DECIMAL(20, 2) NOT NULL,
    result VARCHAR(32) NOT NULL,
    remark VARCHAR(1024),
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS account_trade_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    log_no VARCHAR(64) NOT NULL,
    event_no VARCHAR(64) NOT NULL,
    event_type VARCHAR(32) NOT NULL,
    acct_no VARCHAR(64) NOT NULL,
    record_type VARCHAR(32) NOT NULL,
    amount DECIMAL(20, 2) NOT NULL,
    balance DECIMAL(20, 2) NOT NULL,
    used_amount DECIMAL(20, 2) NOT NULL,
    frozen_amount DECIMAL(20, 2) NOT NULL,
    transfer_amount DECIMAL(20, 2) NOT NULL,
    create_time DATETIME
);

CREATE TABLE IF NOT EXISTS account_deposit_audit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_no VARCHAR(64) NOT NULL UNIQUE,
    acct_no VARCHAR(64) NOT NULL,
    customer_name VARCHAR(255),
    customer_mobile VARCHAR(32),
    customer_car_number VARCHAR(32),
    enterprise_code VARCHAR(64),
    enterprise_name VARCHAR(255),
    gift_type VARCHAR(64),
    product_type VARCHAR(64),
    product_number INT,
    budget_price DECIMAL(20, 2),
    market_price DECIMAL(20, 2),
    amount DECIMAL(20, 2),
    preferential_amount DECIMAL(20, 2),
    apply_name VARCHAR(255),
    apply_time DATETIME,
    status VARCHAR(32) NOT NULL,
    notify_success VARCHAR(8)
);

CREATE TABLE IF NOT EXISTS account_deposit_audit_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_no VARCHAR(64) NOT NULL,
    status VARCHAR(32) NOT NULL,
    remark VARCHAR(1024),
    create_time DATETIME
);
