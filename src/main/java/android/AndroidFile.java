/*
 * Reads Internal files through the given AssetManager, opened by path(); any other file type, or a
 * null AssetManager, uses FileHandle's own read.
 */
package android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A file handle that reads Internal files from the app's assets when it has an AssetManager.
 */
public class AndroidFile extends FileHandle {
    private final AssetManager assets;

    public AndroidFile(AssetManager assets, String fileName, FileType type) {
        super(fileName, type);
        this.assets = assets;
    }

    @Override
    public InputStream read() {
        if (type != FileType.Internal || assets == null) return super.read();
        try {
            return assets.open(path());
        } catch (IOException e) {
            // An IOException, such as for a path absent from the assets, becomes an unchecked
            // GdxRuntimeException naming the path and the file type.
            throw new GdxRuntimeException("Error reading file: " + path() + " (" + type + ")", e);
        }
    }
}
