/*
 * Declares the runtime field annotation ViewInjector scans for, pairing a resource name with
 * whether to inject a view or a string.
 */
package com.talvavia.sdk.witgame.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ViewInjector fills: a view found by its id name, or a string by its name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResInject {
    String value();

    ResInjectType type();
}
