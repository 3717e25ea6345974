package unnamed

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer
import kotlin.random.Random

/**
 * One square of the pattern-focus training, drawn by ParticleRenderer: two triangles in the given
 * RGBA colour, at a random place and size.
 */
class Particle(color: FloatArray) {
    @JvmField val indices = shortArrayOf(0, 1, 2, 0, 2, 3)
    @JvmField val vertexBuffer: FloatBuffer
    @JvmField val colorBuffer: FloatBuffer
    @JvmField val indexBuffer: ShortBuffer
    @JvmField var scaleX = Random.nextFloat() * 0.5f + 0.5f
    @JvmField var scaleY = scaleX

    init {
        val x = Random.nextFloat() * 4f - 2f
        val y = Random.nextFloat() * 6f - 3f
        val half = 0.05f
        vertexBuffer = floatBuffer(
            floatArrayOf(x - half, y - half, 0f, x + half, y - half, 0f, x + half, y + half, 0f, x - half, y + half, 0f)
        )
        colorBuffer = floatBuffer(FloatArray(16) { color[it % 4] })
        indexBuffer = ByteBuffer.allocateDirect(indices.size * 2).order(ByteOrder.nativeOrder())
            .asShortBuffer().put(indices).apply { position(0) }
    }

    companion object {
        /**
         * Three colour schemes of two RGBA colours each; a training picks one scheme.
         */
        @JvmField
        val colorSchemes = arrayOf(
            arrayOf(floatArrayOf(1f, 0.84f, 0.25f, 1f), floatArrayOf(0.25f, 0.6f, 1f, 1f)),
            arrayOf(floatArrayOf(0.95f, 0.3f, 0.3f, 1f), floatArrayOf(0.3f, 0.85f, 0.4f, 1f)),
            arrayOf(floatArrayOf(0.93f, 0.4f, 0.7f, 1f), floatArrayOf(0.55f, 0.45f, 0.95f, 1f)),
        )

        private fun floatBuffer(values: FloatArray): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(values).apply { position(0) }
    }
}
