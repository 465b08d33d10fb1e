package asset;

import com.badlogic.gdx.utils.Disposable;

/**
 * Base class for assets that can be disposed.
 */
public abstract class DisposableAsset implements Disposable {
}
