package loader;

import core.BackgroundImage;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import files.FileRef;

public class InternalFileResolver implements FileHandleResolver {
    /**
     * Resolves every file name as an internal file.
     */
    @Override
    public FileRef resolve(String fileName) {
        // BackgroundImage.files must be set before the first resolve, or this throws.
        return BackgroundImage.files.internal(fileName);
    }
}
