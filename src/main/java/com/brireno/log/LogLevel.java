/*
 * Log levels ranked by an integer value from 1 (ERROR) up to 4 (DEBUG).
 */
package com.brireno.log;

/**
 * 日志级别. 数值越大输出越详细: 最低级别为 DEBUG 时, 所有级别都会输出.
 */
public enum LogLevel {
    LOG_LEVEL_ERROR(1),
    LOG_LEVEL_WARN(2),
    LOG_LEVEL_INFO(3),
    LOG_LEVEL_DEBUG(4);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
