package android;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

/**
 * Makes file handles by type and tells where the app's internal and external files are.
 */
public interface FileResolver {
    FileHandle classpath(String path);

    FileHandle internal(String path);

    String getInternalPath();

    FileHandle resolve(String fileName, FileType type);

    String getExternalPath();
}
