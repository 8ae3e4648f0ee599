/*
 * Builds a cube with a colour at each of its eight corners, in fixed point, for OpenGL ES 1.0. The
 * constructor copies the vertex, colour and index arrays once into direct buffers. Each draw call
 * then points GL at those buffers and renders 36 indices as 12 triangles.
 */
package com.torsarex.framework.graphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class Cube {

    public Cube() {

        // Each row is one corner at ±MAX. MAX is 0x10000, which is ±1.0 in 16.16 fixed point.
        int vertices[] = {
                -MAX, -MAX, -MAX,         //0
                MAX, -MAX, -MAX,        //1
                MAX, MAX, -MAX,      //2
                -MAX, MAX, -MAX,     //3
                -MAX, -MAX, MAX,        //4
                MAX, -MAX, MAX,       //5
                MAX, MAX, MAX,     //6
                -MAX, MAX, MAX,    //7
        };

        // Four RGBA values per vertex, in vertex order, where 0x10000 is 1.0. Corner 0 is opaque
        // black and corner 6 is opaque white.
        int colors[] = {
                0, 0, 0, 0x10000,
                0x10000, 0, 0, 0x10000,
                0x10000, 0x10000, 0, 0x10000,
                0, 0x10000, 0, 0x10000,
                0, 0, 0x10000, 0x10000,
                0x10000, 0, 0x10000, 0x10000,
                0x10000, 0x10000, 0x10000, 0x10000,
                0, 0x10000, 0x10000, 0x10000,
        };

        // Two triangles for each of the six faces, 36 indices in all. This length must match the
        // count passed to glDrawElements.
        byte indices[] = {
                0, 4, 5,    0, 5, 1,
                1, 5, 6,    1, 6, 2,
                2, 6, 7,    2, 7, 3,
                3, 7, 4,    3, 4, 0,
                4, 7, 6,    4, 6, 5,
                3, 0, 1,    3, 1, 2
        };

        // Buffers to be passed to gl*Pointer() functions
        // must be direct, i.e., they must be placed on the
        // native heap where the garbage collector cannot
        // move them.
        //
        // Buffers with multi-byte datatypes (e.g., short, int, float)
        // must have their byte order set to native order

        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asIntBuffer();
        mVertexBuffer.put(vertices);
        // Rewinds to 0 so GL reads from the first element and not from where put left the
        // position.
        mVertexBuffer.position(0);

        ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        mColorBuffer = cbb.asIntBuffer();
        mColorBuffer.put(colors);
        mColorBuffer.position(0);

        // Single bytes have no byte order, so this buffer needs no order call.
        mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
        mIndexBuffer.put(indices);
        mIndexBuffer.position(0);
    }

    public void draw(GL10 gl) {
        // Clockwise winding is treated as front facing. This decides which faces are culled if
        // culling is on.
        gl.glFrontFace(GL10.GL_CW);
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
        gl.glColorPointer(4, GL10.GL_FIXED, 0, mColorBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, 36, GL10.GL_UNSIGNED_BYTE,
                mIndexBuffer);
    }

    private final static int MAX = 0x10000;

    private IntBuffer mVertexBuffer;
    private IntBuffer mColorBuffer;
    private ByteBuffer mIndexBuffer;
}
