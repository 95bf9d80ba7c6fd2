/*
 * Parses a WebP file for FrameSeqDecoder. read walks the RIFF chunks once and takes the canvas
 * size and loop count. It turns each ANMF chunk into a WebpFrame, or the whole file into one frame
 * for a still image. Frames keep only their raw image chunks; on the playback thread each frame is
 * rebuilt into a standalone WebP for BitmapFactory.
 */
package com.zenvinia.bucket.webp.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.zenvinia.bucket.animation.decode.FrameSeqDecoder;
import com.zenvinia.bucket.animation.io.Reader;
import com.zenvinia.bucket.animation.loader.Loader;
import com.zenvinia.bucket.webp.io.LittleEndianReader;
import com.zenvinia.bucket.webp.io.LittleEndianWriter;

import java.io.IOException;

/**
 * Decodes WebP files frame by frame. The RIFF container is parsed here ("RIFF" size "WEBP", then
 * chunks: VP8X canvas size, ANIM loop count, ANMF frames with offset/size/duration and their ALPH/
 * VP8/VP8L data, or a single VP8/VP8L still image); each frame's data is wrapped back into a
 * standalone WebP file and decoded by BitmapFactory.
 */
public class WebpFrameSeqDecoder extends FrameSeqDecoder {

    public WebpFrameSeqDecoder(Loader loader, RenderListener listener) {
        super(loader, listener);
    }

    /** A frame whose image bytes are the ALPH/VP8/VP8L chunks copied from the file. */
    static final class WebpFrame extends Frame {
        byte[] chunks;
        boolean hasAlpha;

        @Override
        public Bitmap decode() {
            LittleEndianWriter writer = new LittleEndianWriter();
            // An ALPH chunk is valid only in the extended format, so a frame with alpha needs a
            // VP8X header; without one, the chunks form a plain VP8 or VP8L file.
            boolean vp8x = hasAlpha;
            // Adds 4 for "WEBP" and 18 for the VP8X chunk, an 8-byte header plus a 10-byte
            // payload: 1000 bytes of chunks with alpha give 1022.
            int size = 4 + chunks.length + (vp8x ? 18 : 0);
            writer.writeFourCC("RIFF");
            writer.writeInt32(size);
            writer.writeFourCC("WEBP");
            if (vp8x) {
                writer.writeFourCC("VP8X");
                writer.writeInt32(10);
                writer.putByte((byte) 0x10); // alpha flag
                writer.writeInt24(0);
                // The container stores width and height as the value minus one in 24 bits.
                writer.writeInt24Minus1(frameWidth);
                writer.writeInt24Minus1(frameHeight);
            }
            writer.putBytes(chunks);
            byte[] file = writer.toByteArray();
            return BitmapFactory.decodeByteArray(file, 0, file.length);
        }
    }

    /** The RIFF header: true when the stream starts with RIFF....WEBP. */
    public static boolean isWebp(Reader reader) throws IOException {
        // Reads from the reader's current position, so a caller that reuses the reader must rewind
        // it afterwards.
        LittleEndianReader in = reader instanceof LittleEndianReader ? (LittleEndianReader) reader : new LittleEndianReader(reader);
        if (!in.matchesFourCC("RIFF")) return false;
        in.skip(4);
        return in.matchesFourCC("WEBP");
    }

    @Override
    protected Rect read(Reader source) throws IOException {
        LittleEndianReader reader = new LittleEndianReader(source);
        if (!reader.matchesFourCC("RIFF")) throw new IOException("not a RIFF file");
        int riffSize = reader.readInt32();
        if (!reader.matchesFourCC("WEBP")) throw new IOException("not a WebP file");
        // Stops at the RIFF size or at the end of the data, whichever comes first: a RIFF size of
        // 1000 in a 600-byte file stops at 600.
        int end = Math.min(8 + riffSize, reader.position() + reader.available());
        int canvasWidth = 0;
        int canvasHeight = 0;
        boolean animated = false;
        byte[] fourcc = new byte[4];
        while (reader.position() + 8 <= end) {
            reader.read(fourcc, 0, 4);
            String id = new String(fourcc, "US-ASCII");
            int size = reader.readInt32();
            // Chunk payloads are padded to an even length, so a 13-byte chunk occupies 14.
            int padded = size + (size & 1);
            int start = reader.position();
            if ("VP8X".equals(id)) {
                int flags = reader.peek() & 0xff;
                // Bit 0x02 of the VP8X flags marks an animation; a still VP8 or VP8L chunk is used
                // only when that bit is clear.
                animated = (flags & 0x02) != 0;
                reader.skip(3);
                canvasWidth = reader.readInt24Plus1();
                canvasHeight = reader.readInt24Plus1();
            } else if ("ANIM".equals(id)) {
                reader.skip(4); // background color
                // A loop count of 0 means loop forever; FrameSeqDecoder treats it the same way,
                // since it stops only for a positive count.
                loopCount = reader.readShort();
            } else if ("ANMF".equals(id)) {
                WebpFrame frame = new WebpFrame();
                // Frame offsets are stored halved, so a stored 5 means 10 pixels.
                frame.frameX = reader.readInt24() * 2;
                frame.frameY = reader.readInt24() * 2;
                frame.frameWidth = reader.readInt24Plus1();
                frame.frameHeight = reader.readInt24Plus1();
                frame.frameDuration = reader.readInt24();
                reader.peek(); // blending / disposal flags
                // The ANMF payload starts with 16 bytes of frame header, and the rest is the
                // frame's image chunks.
                int dataSize = size - 16;
                frame.chunks = new byte[Math.max(0, dataSize)];
                reader.read(frame.chunks, 0, frame.chunks.length);
                frame.hasAlpha = frame.chunks.length >= 4 && frame.chunks[0] == 'A' && frame.chunks[1] == 'L'
                        && frame.chunks[2] == 'P' && frame.chunks[3] == 'H';
                frames.add(frame);
            } else if (("VP8 ".equals(id) || "VP8L".equals(id)) && !animated) {
                // A still image is decoded as the complete file, so the parse rewinds, copies
                // every byte and then stops.
                reader.reset();
                byte[] all = new byte[reader.available()];
                reader.read(all, 0, all.length);
                final byte[] whole = all;
                Frame still = new Frame() {
                    @Override
                    public Bitmap decode() {
                        return BitmapFactory.decodeByteArray(whole, 0, whole.length);
                    }
                };
                if (canvasWidth == 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(whole, 0, whole.length, options);
                    // This decodes bounds only; outWidth is -1 when the header can't be read, so
                    // the value is clamped to 0, which makes play end at once.
                    canvasWidth = Math.max(0, options.outWidth);
                    canvasHeight = Math.max(0, options.outHeight);
                }
                still.frameWidth = canvasWidth;
                still.frameHeight = canvasHeight;
                frames.add(still);
                break;
            }
            // Skips whatever the branch left unread, including unknown chunks, so the next chunk
            // header is read from its start.
            int consumed = reader.position() - start;
            if (consumed < padded) reader.skip(padded - consumed);
        }
        return new Rect(0, 0, canvasWidth, canvasHeight);
    }
}
