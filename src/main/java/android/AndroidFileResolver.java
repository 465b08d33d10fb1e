/*
 * Builds libGDX file handles for Android as AndroidFile objects and records the app's internal and
 * external directory paths. Internal handles carry the AssetManager, while classpath handles and
 * other types passed to resolve get null instead. The external path is null when external storage
 * is reported unavailable or when the context gives no external files directory.
 */
package android;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class AndroidFileResolver implements FileResolver {
    protected final AssetManager assets;
    protected final String externalPath, internalPath;

    public AndroidFileResolver(AssetManager assets, ContextWrapper contextWrapper, boolean isExternalStorageAvailable) {
        this.assets = assets;
        String dirPath = contextWrapper.getFilesDir().getAbsolutePath();
        // A trailing slash is added only if missing, so a file name can be appended directly:
        // "dir" becomes "dir/", and "dir/" stays as it is.
        this.internalPath = dirPath.endsWith("/") ? dirPath : dirPath + "/";

        if (isExternalStorageAvailable) {
            externalPath = buildExternalPath(contextWrapper);
        } else {
            this.externalPath = null;
        }
    }

    @Override
    public FileHandle classpath(String path) {
        return new AndroidFile(null, path, FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return new AndroidFile(assets, path, FileType.Internal);
    }

    @Override
    public String getInternalPath() {
        return internalPath;
    }

    @Override
    public FileHandle resolve(String fileName, FileType type) {
        // Only the Internal type is given the AssetManager.
        return new AndroidFile(FileType.Internal == type ? assets : null, fileName, type);
    }

    @Override
    public String getExternalPath() {
        return externalPath;
    }

    protected String buildExternalPath(ContextWrapper contextWrapper) {
        // Passing null asks for the app's top-level external files directory; Android returns null
        // when that storage is not usable.
        File externalFilesDir = contextWrapper.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            String dirPath = externalFilesDir.getAbsolutePath();
            return dirPath.endsWith("/") ? dirPath : dirPath + "/";
        } else {
            return null;
        }
    }
}
