/*
 * Bundles an asset's file name, class and optional loader parameters. The FileHandle constructors
 * also keep the handle and take the name from its path, while the String constructors leave file
 * null until it is set.
 */
package asset;

import com.badlogic.gdx.files.FileHandle;

/**
 * Describes an asset by its file name, its type and optional loader parameters.
 */
public class AssetDescriptor {
    public final String fileName;
    public FileHandle file;
    public final Class type;
    public final AssetLoaderParameters loaderParameters;

    public AssetDescriptor(String fileName, Class type) {
        this(fileName, type, null);
    }

    @Override
    public String toString() {
        return fileName + ", " + type.getName();
    }

    public AssetDescriptor(FileHandle file, Class type) {
        this(file, type, null);
    }

    public AssetDescriptor(String fileName, Class type, AssetLoaderParameters loaderParameters) {
        this.fileName = fileName;
        this.type = type;
        this.loaderParameters = loaderParameters;
    }

    public AssetDescriptor(FileHandle file, Class type, AssetLoaderParameters loaderParameters) {
        // The handle must not be null here, since its path is read at once.
        this.fileName = file.path();
        this.file = file;
        this.type = type;
        this.loaderParameters = loaderParameters;
    }
}
