/*
 * Declares the CLIENT_TELEMETRY feature with value 1, and an array holding it as the only entry.
 */
package telemetry;

import features.ApiFeature;

public abstract class TelemetryConstants {
    public static final ApiFeature CLIENT_TELEMETRY_FEATURE = new ApiFeature("CLIENT_TELEMETRY", 1L);
    public static final ApiFeature[] ALL_FEATURES = { CLIENT_TELEMETRY_FEATURE };
}
