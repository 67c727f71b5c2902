package solvato;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * <pre>
 * Native memory allocation helper class.
 *
 * Creates direct buffers in native byte order that can be passed to native functions.
 * Also sends the second deck's knob lights when the button mode changes.
 *
 * Direct buffers are only freed when they are garbage collected.
 * </pre>
 */

 public class NativeBufferHelper 
 	implements ButtonModeListener
{
	private AmericanAudioDp2Controller owner;

	NativeBufferHelper(AmericanAudioDp2Controller owner) {
		this.owner = owner;
	}

	public NativeBufferHelper() {
	}
	
	/////////////////////////// ButtonModeListener /////////////////////////////

	public final void buttonModeChanged(int button_mode)
	{
		if (button_mode == 1)
		{
			owner.sendMidiOut(owner.playerTwoKnobPress, true);
		}
		else if (button_mode == 2)
		{
			owner.sendMidiOut(owner.playerTwoKnobPress, false);
		}
		else if (button_mode == 3)
		{
			owner.sendMidiOut(owner.playerTwoSliderRelease);
		}
	}
	public static ByteBuffer allocateNativeBuffer(int sizeInBytes)
	{
		ByteBuffer buffer = ByteBuffer.allocateDirect(sizeInBytes);
		buffer.order(ByteOrder.nativeOrder());
		return buffer;
	}

	public static IntBuffer allocateIntBuffer(int element_count)
	{
		int sizeInBytes = element_count * 4;
		ByteBuffer buffer = NativeBufferHelper.allocateNativeBuffer(sizeInBytes);
		return buffer.asIntBuffer();
	}

	public static FloatBuffer allocateFloatBuffer(int element_count)
	{
		int sizeInBytes = element_count * 4;
		ByteBuffer buffer = NativeBufferHelper.allocateNativeBuffer(sizeInBytes);
		return buffer.asFloatBuffer();
	}

	// reads 256 bytes from the current position; offset and count are not used
	public static String readAsciiString(ByteBuffer buffer, int offset, int count)
	{
		byte[] bytes = new byte[256];
		int pos = buffer.position();
		buffer.position(pos);
		buffer.get(bytes, 0, 256);
		buffer.rewind();
		buffer.position(pos);
		String text = new String(bytes);
		return text;
	}
}
