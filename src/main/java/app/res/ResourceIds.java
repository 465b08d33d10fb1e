/*
 * Holds two fixed integer resource ids, set once in a static initializer.
 */
package app.res;

/** 应用资源ID。*/
@SuppressWarnings("WeakerAccess")
public abstract class ResourceIds {
	public static final int primaryId;
	public static final int secondaryId;

	static {
		primaryId = 2131034155;
		secondaryId = 2131034156;
	}
}
