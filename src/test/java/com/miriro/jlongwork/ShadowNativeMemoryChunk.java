package com.miriro.jlongwork;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part of Fresco's native memory (libimagepipeline.so on a device, absent here): chunks of memory
 * addressed as the library addresses them, base pointer plus offset.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final TreeMap<Long, byte[]> MEMORY = new TreeMap<>();
    private static long next = 0x1000;

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long ptr = next;
        MEMORY.put(ptr, new byte[size]);
        next += size + 16;
        return ptr;
    }

    @Implementation
    protected static synchronized void nativeFree(long ptr) {
        MEMORY.remove(ptr);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long ptr, byte[] out, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = MEMORY.floorEntry(ptr);
        System.arraycopy(chunk.getValue(), (int) (ptr - chunk.getKey()), out, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long ptr, byte[] in, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = MEMORY.floorEntry(ptr);
        System.arraycopy(in, offset, chunk.getValue(), (int) (ptr - chunk.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        byte[] tmp = new byte[count];
        nativeCopyToByteArray(from, tmp, 0, count);
        nativeCopyFromByteArray(to, tmp, 0, count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long ptr) {
        Map.Entry<Long, byte[]> chunk = MEMORY.floorEntry(ptr);
        return chunk.getValue()[(int) (ptr - chunk.getKey())];
    }
}
