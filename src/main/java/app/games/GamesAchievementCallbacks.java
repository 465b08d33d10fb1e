/*
 * Implements AchievementCallbacks and adds no members of its own.
 */
package app.games;

import achievements.AchievementCallbacks;

public final class GamesAchievementCallbacks implements AchievementCallbacks {
}
