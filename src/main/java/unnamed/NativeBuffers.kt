/*
 * Allocates direct buffers in native byte order, building float buffers as views over byte
 * buffers.
 */
package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * 原生Buffer缓冲区
 *
 */
object NativeBuffers {

    /**
     * 创建浮点Buffer
     */
    @JvmStatic
    fun createFloatBuffer(size: Int): FloatBuffer {
        // Four bytes per float, so size 10 allocates 40 bytes, and the view keeps the native
        // order.
        return createByteBuffer(size * 4)
            .asFloatBuffer()
    }



    /**
     * 创建原生缓冲区
     */
    @JvmStatic
    fun createByteBuffer(size: Int): ByteBuffer {
        return ByteBuffer
            .allocateDirect(1 * size)//使用Direct创建原生缓冲区内存
            .order(ByteOrder.nativeOrder())
            .apply {
                //limit方法是设置Buffer的可存/取位置
                limit(capacity())//设置到最大极限位置
            }
    }



}
