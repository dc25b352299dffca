/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.util;

import java.util.Random;

/** The game's random numbers. */
public interface RandomSource {
    /** nextInt(bound): 0 to bound - 1 */
    int m_188503_(int bound);

    /** nextDouble: 0 to 1 */
    double m_188500_();

    /** nextFloat: 0 to 1 */
    float m_188501_();

    /** create: unseeded */
    static RandomSource m_216327_() {
        return of(new Random());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        return of(new Random(seed));
    }

    private static RandomSource of(Random random) {
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }
        };
    }
}
