/*
 * Renders a set of prepared particle meshes with OpenGL ES 1.x. onSurfaceChanged sets the
 * projection and leaves modelview active. onDrawFrame draws fewer particles as a 20 s cycle runs,
 * and grows or shrinks each one's scale according to frame time. The particles array, cycle start,
 * direction and last frame time carry state from one frame to the next.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class ParticleRenderer implements GLSurfaceView.Renderer {

    public Particle particles[];
    public long startTimeMillis;
    public boolean flipDirection;
    public long lastFrameTime;

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {

    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // 45-degree field of view, aspect from the surface size, depth from 0.1 to 100.
        GLU.gluPerspective(gl, 45, (float)width/height, .1f, 100f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -5);

        long currentTimeMillis = System.currentTimeMillis();
        int elapsedTimeMillis = (int) (currentTimeMillis - startTimeMillis);
        long currentFrameTimeMillis = SystemClock.uptimeMillis(); // Mendapatkan waktu sistem dalam milidetik
        // On the first frame delta is 0, so speed falls back to 1.
        long delta = lastFrameTime == 0 ? 0 : (currentFrameTimeMillis - lastFrameTime);
        lastFrameTime = currentFrameTimeMillis;
        // After 20 s, or if the wall clock moved back, the direction flips and the cycle restarts
        // at 0.
        if (elapsedTimeMillis < 0 || elapsedTimeMillis > 20 * 1000) {
            flipDirection = !flipDirection;
            startTimeMillis = currentTimeMillis;
            elapsedTimeMillis = 0;
        }
        // One fewer particle per 240 ms: 200 at 0 ms, 150 at 12000 ms, never below 1. The array
        // must therefore hold at least 200 particles.
        int numParticles = Math.max(1, 200 - elapsedTimeMillis / 240);

        for (int i = 0; i < numParticles; i++) {
            Particle particle = particles[i];
            float dx = flipDirection ? -0.8f : 0.8f;
            gl.glFrontFace(GL10.GL_CCW);
            gl.glEnable(GL10.GL_CULL_FACE);
            gl.glCullFace(GL10.GL_BACK);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, particle.vertexBuffer);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, particle.colorBuffer);
            // Each particle's scale is applied on its own pushed modelview matrix and popped
            // after drawing, so scales do not pile up across particles.
            gl.glPushMatrix();
            gl.glScalef(particle.scaleX, particle.scaleY, -5);
            gl.glDrawElements(GL10.GL_TRIANGLES, particle.indices.length, GL10.GL_UNSIGNED_SHORT, particle.indexBuffer);
            gl.glPopMatrix();
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            // Frame-time factor: 1 at 16.67 ms per frame, frame time capped at 50 ms
            float speed = delta <= 0 ? 1f : Math.min(delta, 50L) / 16.666666f;
            // Growth is ±0.0008 times speed; a 33 ms frame gives speed 1.98. The new scale shows
            // from the next frame, since it is changed after drawing.
            float growth = dx * 0.001f * speed;
            particle.scaleX += growth;
            particle.scaleY += growth;
            gl.glDisable(GL10.GL_CULL_FACE);
        }
    }
}
