/*
 * Selects whether ViewInjector calls findViewById or getString for a field.
 */
package com.talvavia.sdk.witgame.common.annotation;

public enum ResInjectType {
    VIEW, STRING
}
