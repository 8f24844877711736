/*
 * Models a particle launched at a random speed and angle and computes its position under constant
 * gravity. The constructor fixes gravity at 1000, picks drift in [-800, 800) and an angle in [0,
 * π), and splits drift into horizontal and vertical velocity, which computePosition then uses in
 * the projectile-motion formula.
 */
package unnamed;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

public class Projectile implements Gradient {

    public int drift;
    public int gravity;
    public double launchAngle;
    public double horizontalVelocity;
    public double verticalVelocity;

    public Projectile() {
        this.gravity = 1000;
        // 初始速度大小
        this.drift = Random.Default.nextInt(-800, 800);
        // 设定出射角度
        launchAngle = Random.Default.nextDouble(Math.PI);
        // A negative drift points the velocity opposite to the angle, so the vertical velocity can
        // be negative as well.
        this.setHorizontalVelocity(this.getDrift() * Math.cos(this.getLaunchAngle()));
        this.setVerticalVelocity(this.getDrift() * Math.sin(this.getLaunchAngle()));
    }

    public void setHorizontalVelocity(double horizontalVelocity) {
        this.horizontalVelocity = horizontalVelocity;
    }

    public void setVerticalVelocity(double verticalVelocity) {
        this.verticalVelocity = verticalVelocity;
    }

    public double getLaunchAngle() {
        return launchAngle;
    }

    public int getGravity() {
        return gravity;
    }

    public double getVerticalVelocity() {
        return verticalVelocity;
    }

    public int getDrift() {
        return drift;
    }

    public double getHorizontalVelocity() {
        return horizontalVelocity;
    }

    @Override
    public void computePosition(float particleAccelerate, long elapsedTime, @NotNull int[] outCoord) {
        Preconditions2.checkNotNullParameter(outCoord, "outCoord");
        // Divides by 1000, so a factor of 1 with elapsedTime 500 gives a time of 0.5.
        double timeDelta = (particleAccelerate * elapsedTime) / 1000;
        double yCoord = getVerticalVelocity() * timeDelta - 0.5f * getGravity() * (float) Math.pow(timeDelta, 2d);
        outCoord[0] = (int) (getHorizontalVelocity() * timeDelta);
        // With drift 400 at angle π/2 and time 0.5, y = 400·0.5 − 0.5·1000·0.25 = 75, stored as
        // -75, so a rising particle gets a smaller y value.
        outCoord[1] = -(int) (yCoord);
    }
}
