/*
 * Declares a runtime class annotation whose value InjectActivity and CommonDialog read to choose
 * the layout they set.
 */
package com.talvavia.sdk.witgame.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the layout resource of a screen, dialog or view, looked up by name at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LayoutRes {
    /**
     * A resource name, not an id; it is resolved through WitgameResources.
     */
    String value();
}
