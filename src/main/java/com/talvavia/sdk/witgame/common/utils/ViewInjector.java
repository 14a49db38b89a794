/*
 * Fills annotated fields by reflection: it finds the target's Context, then walks its class and
 * each superclass, resolving every @ResInject name to an id and setting the field to the matching
 * view or string. The target's layout must already be set, since views are looked up in it.
 * Unresolved names and missing views are logged and skipped, leaving the field unchanged.
 */
package com.talvavia.sdk.witgame.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talvavia.sdk.witgame.common.annotation.ResInject;
import com.talvavia.sdk.witgame.common.annotation.ResInjectType;
import com.talvavia.sdk.witgame.common.resources.WitgameResources;

import java.lang.reflect.Field;

/**
 * Fills the @ResInject fields of an Activity, Dialog or View, including those declared in its
 * superclasses up to the framework's own classes. Views are found by id name, strings by string
 * name.
 */
public final class ViewInjector {

    private ViewInjector() {
    }

    public static void inject(Object target) {
        Context context = getContext(target);
        // Only Activity, Dialog and View targets yield a Context here; anything else is rejected.
        if (context == null) {
            throw new IllegalArgumentException("cannot inject into " + target);
        }
        WitgameResources resources = new WitgameResources(context);
        // Stops at the first class whose name starts with android. or java., so fields of
        // framework classes are never scanned.
        for (Class<?> cls = target.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ResInject inject = field.getAnnotation(ResInject.class);
                if (inject == null) {
                    continue;
                }
                boolean isView = inject.type() == ResInjectType.VIEW;
                int id = resources.getResourceId(inject.value());
                // An id of 0 is treated as an unresolved name, and the field is skipped before any
                // lookup.
                if (id == 0) {
                    LogHelper.e("ViewInjector", "resource not found: " + inject.value());
                    continue;
                }
                Object value = isView ? findView(target, id) : context.getString(id);
                if (value == null) {
                    LogHelper.e("ViewInjector", "view not found: " + inject.value());
                    continue;
                }
                try {
                    // setAccessible lets the injector write private fields such as
                    // PermissionActivity's views.
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }

    private static Context getContext(Object target) {
        if (target instanceof Activity) {
            return (Activity) target;
        } else if (target instanceof Dialog) {
            return ((Dialog) target).getContext();
        } else if (target instanceof View) {
            return ((View) target).getContext();
        }
        return null;
    }

    private static View findView(Object target, int id) {
        if (target instanceof Activity) {
            return ((Activity) target).findViewById(id);
        } else if (target instanceof Dialog) {
            return ((Dialog) target).findViewById(id);
        }
        // Only a View target reaches here, since getContext already rejected other types.
        return ((View) target).findViewById(id);
    }
}
