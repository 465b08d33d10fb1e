// Stand-in for the Play services SDK's achievement callbacks: no methods, so the implementing classes need none.
package achievements;

public interface AchievementCallbacks {
}
