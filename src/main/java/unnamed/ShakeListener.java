package unnamed;

/**
 * 摇一摇（陀螺仪转动）回调
 */
public interface ShakeListener {

    /**
     * @param x x轴转动（度/秒）
     * @param y y轴转动（度/秒）
     * @param z z轴转动（度/秒）
     */
    void onSensorValues(int x, int y, int z);
}
