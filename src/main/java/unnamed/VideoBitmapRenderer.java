/*
 * Copies decoded video frames out of an external texture fed by a SurfaceTexture, either into a
 * direct RGBA byte buffer or into a GL texture the caller supplies. The constructor builds the
 * texture, SurfaceTexture, Surface, framebuffer, shader program and quad vertex buffer on the GL
 * context current at that time. onFrameAvailable only raises a flag under the object lock.
 * getFrame and drawFrame consume that flag through updateFrame, latch the new image and draw a
 * full-viewport quad into the framebuffer through renderToBuffer, which afterwards puts back the
 * saved viewport and enable flags. release frees the surfaces and GL objects.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import com.evrivel.ue4.GameActivity;
import com.evrivel.ue4.MediaPlayer14;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VideoBitmapRenderer implements SurfaceTexture.OnFrameAvailableListener
{
	private static final int NONE = 0;
	private static final int COMPONENTS_PER_VERTEX = 2;
	private static final int BYTES_PER_FLOAT = 4;
	/**
	 * Bytes per vertex: two position floats plus two texture coordinate floats, at 4 bytes each.
	 * Texture coordinates start at byte 8.
	 */
	private static final int VERTEX_STRIDE = 16;
	final MediaPlayer14 player;
	private Buffer pixelBuffer;
	/**
	 * Player position recorded when a frame is latched; -1 until the first frame.
	 */
	private int lastPosition;
	private SurfaceTexture surfaceTexture;
	private int width;
	private int height;
	private Surface surface;
	/**
	 * Set by onFrameAvailable and cleared by updateFrame, both under the object lock.
	 */
	private boolean frameAvailable;
	private int textureId;
	private int framebufferId;
	private int program;
	private int vertexShader;
	private int fragmentShader;
	private int vertexBufferId;
	private int positionLocation;
	private int texCoordsLocation;
	private int videoTextureLocation;
	private int textureTarget;
	private FloatBuffer vertexBuffer;
	/**
	 * Four vertices stored as x, y, u, v. Drawn as a triangle strip, they cover clip space from -1
	 * to 1 with texture coordinates from 0 to 1.
	 */
	private final float[] quadVertices = { -1.0F, -1.0F, 0.0F, 0.0F, 1.0F, -1.0F, 1.0F, 0.0F, -1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F };
	private final String vertexShaderSource = "attribute vec2 Position;\nattribute vec2 TexCoords;\nvarying vec2 TexCoord;\nvoid main() {\n\tTexCoord = TexCoords;\n\tgl_Position = vec4(Position, 0.0, 1.0);\n}\n";
	/**
	 * Swaps red and blue on output. init picks this source when the player uses BGRA.
	 */
	private final String fragmentShaderBgraSource = "#extension GL_OES_EGL_image_external : require\nuniform samplerExternalOES VideoTexture;\nvarying highp vec2 TexCoord;\nvoid main()\n{\n\tgl_FragColor = texture2D(VideoTexture, TexCoord).bgra;\n}\n";
	private final String fragmentShaderRgbaSource = "#extension GL_OES_EGL_image_external : require\nuniform samplerExternalOES VideoTexture;\nvarying highp vec2 TexCoord;\nvoid main()\n{\n\tgl_FragColor = texture2D(VideoTexture, TexCoord).rgba;\n}\n";

	public VideoBitmapRenderer(MediaPlayer14 player)
	{
		this.player = player;
		this.pixelBuffer = null;
		this.lastPosition = -1;
		this.surfaceTexture = null;
		this.width = -1;
		this.height = -1;
		this.surface = null;
		this.frameAvailable = false;
		this.textureId = -1;
		this.framebufferId = -1;
		this.vertexShader = -1;
		this.fragmentShader = -1;
		// 36197 is GL_TEXTURE_EXTERNAL_OES, the target through which a SurfaceTexture image is
		// sampled, matching samplerExternalOES in the fragment shaders.
		this.textureTarget = 36197;

		init();
	}

	private void init()
	{
		int[] ids = new int[1];

		GLES20.glGenTextures(1, ids, 0);
		this.textureId = ids[0];
		// Each failure that calls release leaves surfaceTexture null, so isReady then reports
		// false.
		if (this.textureId <= 0)
		{
			release();
			return;
		}
		// The SurfaceTexture streams images into textureId and calls onFrameAvailable on this
		// object for each new one.
		this.surfaceTexture = new SurfaceTexture(this.textureId);
		this.surfaceTexture.setOnFrameAvailableListener(this);
		this.surface = new Surface(this.surfaceTexture);

		GLES20.glGenFramebuffers(1, ids, 0);
		this.framebufferId = ids[0];
		if (this.framebufferId <= 0)
		{
			release();
			return;
		}
		this.vertexShader = compileShader(35633, "attribute vec2 Position;\nattribute vec2 TexCoords;\nvarying vec2 TexCoord;\nvoid main() {\n\tTexCoord = TexCoords;\n\tgl_Position = vec4(Position, 0.0, 1.0);\n}\n");
		if (this.vertexShader == 0)
		{
			release();
			return;
		}
		this.fragmentShader = compileShader(35632, MediaPlayer14.usesBgra(this.player) ? "#extension GL_OES_EGL_image_external : require\nuniform samplerExternalOES VideoTexture;\nvarying highp vec2 TexCoord;\nvoid main()\n{\n\tgl_FragColor = texture2D(VideoTexture, TexCoord).bgra;\n}\n" : "#extension GL_OES_EGL_image_external : require\nuniform samplerExternalOES VideoTexture;\nvarying highp vec2 TexCoord;\nvoid main()\n{\n\tgl_FragColor = texture2D(VideoTexture, TexCoord).rgba;\n}\n");
		if (this.fragmentShader == 0)
		{
			release();
			return;
		}
		this.program = GLES20.glCreateProgram();
		if (this.program <= 0)
		{
			release();
			return;
		}
		GLES20.glAttachShader(this.program, this.vertexShader);
		GLES20.glAttachShader(this.program, this.fragmentShader);
		GLES20.glLinkProgram(this.program);
		int[] linkStatus = new int[1];
		GLES20.glGetProgramiv(this.program, 35714, linkStatus, 0);
		// A failed link only logs the error and zeroes program. init then ends without creating
		// the vertex buffer.
		if (linkStatus[0] != 1)
		{
			GameActivity.Log.error("Could not link program: ");
			GameActivity.Log.error(GLES20.glGetProgramInfoLog(this.program));
			GLES20.glDeleteProgram(this.program);
			this.program = 0;
		}
		else
		{
			this.positionLocation = GLES20.glGetAttribLocation(this.program, "Position");
			this.texCoordsLocation = GLES20.glGetAttribLocation(this.program, "TexCoords");
			this.videoTextureLocation = GLES20.glGetUniformLocation(this.program, "VideoTexture");

			// The 16 floats are copied into a native-order direct buffer of 64 bytes. Its position
			// is reset to 0 so that glBufferData reads from the start.
			this.vertexBuffer = ByteBuffer.allocateDirect(this.quadVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
			this.vertexBuffer.put(this.quadVertices).position(0);

			GLES20.glGenBuffers(1, ids, 0);
			this.vertexBufferId = ids[0];
			if (this.vertexBufferId <= 0)
			{
				release();
			}
			else
			{
				GLES20.glBindBuffer(34962, this.vertexBufferId);

				// Uploads the quad once as static data. renderToBuffer later reads attributes from
				// this buffer by byte offset.
				GLES20.glBufferData(34962, this.quadVertices.length * 4, this.vertexBuffer, 35044);
			}
		}
	}

	public boolean isReady()
	{
		return this.surfaceTexture != null;
	}

	/**
	 * Returns 0 when the shader cannot be created or fails to compile, deleting a shader that
	 * failed; callers test for 0.
	 */
	private int compileShader(int type, String source)
	{
		int shader = GLES20.glCreateShader(type);
		if (shader != 0)
		{
			GLES20.glShaderSource(shader, source);
			GLES20.glCompileShader(shader);
			int[] compiled = new int[1];
			GLES20.glGetShaderiv(shader, 35713, compiled, 0);
			if (compiled[0] == 0)
			{
				GameActivity.Log.error("Could not compile shader " + type + ":");
				GameActivity.Log.error(GLES20.glGetShaderInfoLog(shader));
				GLES20.glDeleteShader(shader);
				shader = 0;
			}
		}
		return shader;
	}

	@Override
	public void onFrameAvailable(SurfaceTexture texture)
	{
		synchronized (this)
		{
			this.frameAvailable = true;
		}
	}

	public SurfaceTexture getSurfaceTexture()
	{
		return this.surfaceTexture;
	}

	public Surface getSurface()
	{
		return this.surface;
	}

	public void setSize(int width, int height)
	{
		synchronized (this)
		{
			// Only a real size change drops the pixel buffer, so the next getFrame reallocates it
			// at the new size.
			if ((width != this.width) || (height != this.height))
			{
				this.width = width;
				this.height = height;
				this.pixelBuffer = null;
			}
		}
	}

	public Buffer getFrame()
	{
		synchronized (this)
		{
			// Lazily allocates width * height * 4 RGBA bytes; 640 by 360 gives 921,600 bytes.
			// Until a positive size is set, the buffer stays null.
			if ((this.pixelBuffer == null) && (this.width > 0) && (this.height > 0)) {
				this.pixelBuffer = ByteBuffer.allocateDirect(this.width * this.height * 4);
			}
			// Without a new frame since the last call, null is returned and the buffer keeps its
			// old contents.
			if (!updateFrame())
			{
				return null;
			}
			if (this.surfaceTexture != null) {
				renderToBuffer(0, this.pixelBuffer);
			}
		}
		return this.pixelBuffer;
	}

	public boolean drawFrame(int id)
	{
		synchronized (this)
		{
			// Renders into the caller's texture id attached to the framebuffer. A return of false
			// means no new frame was latched.
			if (!updateFrame())
			{
				return false;
			}
			renderToBuffer(id, null);
		}
		return true;
	}

	private boolean updateFrame()
	{
		boolean ready = false;
		// A frame is consumed at most once. The flag is cleared here, so a later call without a
		// new onFrameAvailable returns false.
		if (this.frameAvailable)
		{
			this.frameAvailable = false;
			this.lastPosition = this.player.getCurrentPosition();
			if (this.surfaceTexture != null)
			{
				// Reads and discards a pending GL error, so an error raised before this point is
				// not reported by the checks in renderToBuffer.
				GLES20.glGetError();

				// Latches the newest image into the external texture; this needs the renderer's GL
				// context to be current.
				this.surfaceTexture.updateTexImage();

				ready = true;
			}
		}
		return ready;
	}

	private void renderToBuffer(int id, Buffer buffer)
	{
		int[] iarray = new int[1];
		if (buffer != null) {
			buffer.position(0);
		}
		// Saves the enable flags, framebuffer binding (36006) and viewport (2978) so they can be
		// put back after drawing.
		boolean prev_blend = GLES20.glIsEnabled(3042);
		boolean prev_cull = GLES20.glIsEnabled(2884);
		boolean prev_scissor = GLES20.glIsEnabled(3089);
		boolean prev_stencil = GLES20.glIsEnabled(2960);
		boolean prev_depth = GLES20.glIsEnabled(2929);
		boolean prev_dither = GLES20.glIsEnabled(3024);

		GLES20.glGetIntegerv(36006, iarray, 0);
		int prev_fbo = iarray[0];

		int[] iarray2 = new int[4];
		GLES20.glGetIntegerv(2978, iarray2, 0);
		checkGlError("save state");

		// Disables blend, cull, scissor, stencil, depth and dither so the quad writes the video
		// pixels unchanged over a width by height viewport.
		GLES20.glDisable(3042);
		GLES20.glDisable(2884);
		GLES20.glDisable(3089);
		GLES20.glDisable(2960);
		GLES20.glDisable(2929);
		GLES20.glDisable(3024);
		GLES20.glColorMask(true, true, true, true);
		GLES20.glViewport(0, 0, this.width, this.height);
		checkGlError("reset state");
		// In buffer mode, a temporary RGBA texture of the current size becomes the render target
		// and is deleted at the end. Otherwise the caller's id is the target.
		if (buffer != null)
		{
			GLES20.glGenTextures(1, iarray, 0);
			id = iarray[0];
		}
		GLES20.glActiveTexture(33984);
		GLES20.glBindTexture(3553, id);

		// Nearest filtering and clamp-to-edge wrapping apply to the target texture.
		GLES20.glTexParameteri(3553, 10241, 9728);

		GLES20.glTexParameteri(3553, 10240, 9728);

		GLES20.glTexParameteri(3553, 10242, 33071);

		GLES20.glTexParameteri(3553, 10243, 33071);

		if (buffer != null) {
			GLES20.glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, null);
		}
		checkGlError("set-up FBO texture");

		GLES20.glBindFramebuffer(36160, this.framebufferId);
		GLES20.glFramebufferTexture2D(36160, 36064, 3553, id, 0);

		// An incomplete framebuffer is only logged; drawing still goes ahead.
		int status = GLES20.glCheckFramebufferStatus(36160);
		if (status != 36053) {
			GameActivity.Log.warn("Failed to complete framebuffer attachment (" + status + ")");
		}
		GLES20.glUseProgram(this.program);

		GLES20.glBindBuffer(34962, this.vertexBufferId);

		GLES20.glEnableVertexAttribArray(this.positionLocation);

		// Position reads 2 floats at offset 0 and texture coordinates read 2 floats at offset 8,
		// both with the 16-byte stride.
		GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, VERTEX_STRIDE, 0);

		GLES20.glEnableVertexAttribArray(this.texCoordsLocation);

		GLES20.glVertexAttribPointer(this.texCoordsLocation, 2, 5126, false, VERTEX_STRIDE, 8);

		checkGlError("setup movie texture read");

		GLES20.glClear(16384);

		GLES20.glActiveTexture(33984);

		// The video texture is bound on unit 0 through the external target, and the sampler
		// uniform is set to 0 to match.
		GLES20.glBindTexture(this.textureTarget, this.textureId);

		GLES20.glUniform1i(this.videoTextureLocation, 0);

		// Draws the 4-vertex strip as two triangles covering the viewport.
		GLES20.glDrawArrays(5, 0, 4);

		// glFinish waits for the draw to complete before glReadPixels copies width * height RGBA
		// bytes into the buffer.
		GLES20.glFinish();
		if (buffer != null) {
			GLES20.glReadPixels(0, 0, this.width, this.height, 6408, 5121, buffer);
		}
		checkGlError("draw & read movie texture");
		// The saved framebuffer is rebound only when its id is positive.
		if (prev_fbo > 0) {
			GLES20.glBindFramebuffer(36160, prev_fbo);
		}
		if ((buffer != null) && (id > 0))
		{
			iarray[0] = id;
			GLES20.glDeleteTextures(1, iarray, 0);
		}
		GLES20.glViewport(iarray2[0], iarray2[1], iarray2[2], iarray2[3]);
		if (prev_blend) {
			GLES20.glEnable(3042);
		}
		if (prev_cull) {
			GLES20.glEnable(2884);
		}
		if (prev_scissor) {
			GLES20.glEnable(3089);
		}
		if (prev_stencil) {
			GLES20.glEnable(2960);
		}
		if (prev_depth) {
			GLES20.glEnable(2929);
		}
		if (prev_dither) {
			GLES20.glEnable(3024);
		}
	}

	/**
	 * A pending GL error is logged and thrown as a RuntimeException, which then leaves getFrame or
	 * drawFrame as that exception.
	 */
	private void checkGlError(String op)
	{
		int error = GLES20.glGetError();
		if (error != 0)
		{
			GameActivity.Log.error("MediaPlayer$BitmapRenderer: " + op + ": glGetError " + error);
			throw new RuntimeException(op + ": glGetError " + error);
		}
	}

	private void logGlErrors(String op)
	{
		int error;
		while ((error = GLES20.glGetError()) != 0) {
			GameActivity.Log.warn("MediaPlayer$BitmapRenderer: " + op + ": glGetError " + error);
		}
	}

	/**
	 * Each object is freed only if its id is positive or its reference is non-null, so release
	 * works after a partial init. Freed ids are reset to -1, so a second call frees nothing more.
	 */
	public void release()
	{
		if (this.surface != null)
		{
			this.surface.release();
			this.surface = null;
		}
		if (this.surfaceTexture != null)
		{
			this.surfaceTexture.release();
			this.surfaceTexture = null;
		}
		int[] ids = new int[1];
		if (this.vertexBufferId > 0)
		{
			ids[0] = this.vertexBufferId;
			GLES20.glDeleteBuffers(1, ids, 0);
			this.vertexBufferId = -1;
		}
		if (this.program > 0)
		{
			GLES20.glDeleteProgram(this.program);
			this.program = -1;
		}
		if (this.vertexShader > 0)
		{
			GLES20.glDeleteShader(this.vertexShader);
			this.vertexShader = -1;
		}
		if (this.fragmentShader > 0)
		{
			GLES20.glDeleteShader(this.fragmentShader);
			this.fragmentShader = -1;
		}
		if (this.framebufferId > 0)
		{
			ids[0] = this.framebufferId;
			GLES20.glDeleteFramebuffers(1, ids, 0);
			this.framebufferId = -1;
		}
		if (this.textureId > 0)
		{
			ids[0] = this.textureId;
			GLES20.glDeleteTextures(1, ids, 0);
			this.textureId = -1;
		}
	}
}
