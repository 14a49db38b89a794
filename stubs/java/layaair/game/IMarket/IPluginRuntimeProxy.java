// Stands in for the LayaAir engine: the host's proxy handed to the plugin. The stand-in engine asks
// nothing of it, so it has no members.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
