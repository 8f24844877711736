/*
 * Holds a rectangle shape's name, position source, size, corner radius and hidden flag in final
 * fields exposed through getters. createContent turns this model into something drawable. It
 * builds a RectangleRenderContent bound to the given LottieDrawable and layer and passes itself in
 * as the source of these properties.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * 表示Lottie动画中的一个矩形形状
 * 包含位置、大小和圆角半径等属性
 */
public class RectangleShapeModel implements ContentCreator {
    
    public final String name;
    public final CacheSource<PointF, PointF> position;  // 矩形位置
    public final AnimatableSizeValue size;              // 矩形尺寸
    public final AnimatedFloatValue cornerRadius;       // 圆角半径
    /**
     * The model only stores this flag and exposes it through isHidden; nothing here acts on it.
     */
    public final boolean hidden;                        // 是否隐藏
    
    /**
     * 构造函数
     * 
     * @param name 名称
     * @param position 位置值
     * @param size 尺寸值
     * @param cornerRadius 圆角半径值
     * @param hidden 是否隐藏
     */
    public RectangleShapeModel(String name,
                          CacheSource<PointF, PointF> position,
                          AnimatableSizeValue size,
                          AnimatedFloatValue cornerRadius,
                          boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }
    
    @Override
    public String toString() {
        // Only position and size are printed; name, corner radius and the hidden flag are omitted.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
    
    /**
     * 是否隐藏
     */
    public boolean isHidden() {
        return this.hidden;
    }
    
    /**
     * 获取圆角半径值
     */
    public AnimatedFloatValue getCornerRadius() {
        return this.cornerRadius;
    }
    
    /**
     * 获取尺寸值
     */
    public AnimatableSizeValue getSize() {
        return this.size;
    }
    
    /**
     * 获取名称
     */
    public String getName() {
        return this.name;
    }
    
    /**
     * 获取位置值
     */
    public CacheSource<PointF, PointF> getPosition() {
        return this.position;
    }
    
    /**
     * 创建内容对象
     * 
     * @param drawable Lottie动画可绘制对象
     * @param layer 图层
     * @return 内容对象
     */
    @Override
    public RenderContent createContent(LottieDrawable drawable, BaseRenderLayer layer) {
        // Each call builds a new content object, and the model keeps no per-drawable state, so one
        // model can serve several drawables or layers.
        return new RectangleRenderContent(drawable, layer, this);
    }
}
