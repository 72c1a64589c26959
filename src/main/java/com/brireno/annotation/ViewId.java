/*
 * Field annotation that holds one int view id. RUNTIME retention and the FIELD target make it
 * readable by reflection, and only on fields.
 */
package com.brireno.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注字段对应的视图 id, 由 ViewInjector 在运行时读取并注入.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    int id();
}
