/*
 * Implements the engine's IPluginRuntimeProxy and keeps the host Activity given at construction.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

public class RuntimeProxy implements IPluginRuntimeProxy {

    private final Activity activity;

    public RuntimeProxy(Activity activity) {
        this.activity = activity;
    }
}
