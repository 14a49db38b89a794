// Stands in for the LayaAir engine: the game engine plugin. Its view is a plain FrameLayout; it runs
// no script, and the page's messages go through ConchJNI.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {

    private final FrameLayout view;
    private IPluginRuntimeProxy proxy;

    public GameEngine(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
    }

    @Override
    public void game_plugin_init(int downloadThreadNum) {
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
    }

    @Override
    public void game_plugin_onResume() {
    }

    @Override
    public void game_plugin_onDestory() {
        proxy = null;
    }
}
