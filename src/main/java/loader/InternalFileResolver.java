package loader;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import com.badlogic.gdx.files.FileHandle;

public class InternalFileResolver implements FileHandleResolver {
    /**
     * Resolves every file name as an internal file.
     */
    @Override
    public FileHandle resolve(String fileName) {
        // Gdx.files must be set before the first resolve, or this throws.
        return Gdx.files.internal(fileName);
    }
}
