/*
 * Netty 3 encoder that turns each outgoing String into its bytes followed by one zero byte. Any
 * other message type passes through unchanged.
 */
package unnamed;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class NullTerminatedEncoder extends OneToOneEncoder {
    /**
     * A single buffer shared by every message that needs a terminator.
     */
    public static final ChannelBuffer nullTerminator = ChannelBuffers.wrappedBuffer(new byte[]{0});

    @Override
    public Object encode(ChannelHandlerContext ctx, Channel channel, Object msg) throws Exception {
        if (msg instanceof String) {
            // getBytes() with no argument uses the platform default charset.
            ChannelBuffer message = ChannelBuffers.wrappedBuffer(((String) msg).getBytes());
            int readableBytes = message.readableBytes();

            // An empty string gives null instead of a lone terminator.
            if (1 > readableBytes) {
                return null;
            }            // add a terminator for this buffer
            // Example: "ab" becomes the bytes 61 62 00. A string whose last byte is already 0 is
            // sent as is, so it never gets a second terminator.
            if (message.getByte(readableBytes - 1) == 0)
                return message;
            else
                return ChannelBuffers.wrappedBuffer(new ChannelBuffer[]{message, nullTerminator});
        } else
            return msg;
    }
}
