package common;

/**
 * Keys of the animations an actor can switch between.
 */
public final class AnimationStates {
    public static final int IDLE = 0, JUMP = 1, JETPACK = 2, MALLET_ATTACK = 3, SHOTGUN_ATTACK = 4,
            PLATFORM = 5, PLATFORM_2 = 6, PLATFORM_D = 7, PLATFORM_CRUMBLE = 8, LAZY_BAT = 9,
            LAZY_BAT_SURPRISED = 10, COIN_STARS = 11, LAVA_MONSTER_THROW = 12, LAVA_MONSTER_FALL = 13;

    private AnimationStates() {
    }
}
