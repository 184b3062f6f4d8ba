// Stand-in for the game engine's runtime proxy interface: the host's side of the engine.
package eldetia.game.IMarket;

public interface IPluginRuntimeProxy {
}
