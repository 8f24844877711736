/*
 * Blends two packed ARGB colors by moving each 8-bit channel linearly between them, so f=0 gives
 * the first color and f=1 gives the second.
 */
package unnamed;

public class ColorUtils {
    /**
     * 获取渐变色值
     *
     * @param f      渐变比例
     * @param color  起始色值
     * @param color2 终止色值
     * @return 返回中间色值
     */
    public static int blendColor(float f, int color, int color2) {
        int startA = color >> 24 & 0xff;
        int startR = color >> 16 & 0xff;
        int startG = color >> 8 & 0xff;
        int startB = color & 0xff;
        // Each channel is start + (end − start)·f, cut toward zero before it is shifted back into
        // place; for example, red going from 0 to 255 at f=0.5 gives 0 + (int)127.5 = 127.
        return startA + (int) (((color2 >> 24 & 0xff) - startA) * f) << 24 | startR + (int) (((color2 >> 16 & 0xff) - startR) * f) << 16
                | startG + (int) (((color2 >> 8 & 0xff) - startG) * f) << 8 | startB + (int) (f * ((color2 & 0xff) - startB));
    }
}
