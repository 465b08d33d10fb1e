/*
 * Abstract base for loader parameters, holding an optional loaded callback.
 */
package asset;

public abstract class AssetLoaderParameters {
    public interface LoadedCallback {
    }

    public LoadedCallback loadedCallback;
}
