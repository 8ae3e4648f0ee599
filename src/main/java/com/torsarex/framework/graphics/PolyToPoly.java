package com.torsarex.framework.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

/**
 * Draws four copies of a 64×64 square with both diagonals. Each copy is warped by a Matrix that
 * setPolyToPoly builds from 1 to 4 source and destination point pairs, and each is labelled with
 * its point count. onDraw moves to each of four cells and calls doDraw. doDraw saves the canvas,
 * concatenates the matrix, draws, and restores, so no transform carries over to the next cell.
 */
public class PolyToPoly extends GraphicsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new SampleView(this));
    }
    
    private static class SampleView extends View {
        /**
         * One Paint is shared by every cell. doDraw sets its colour and style before each shape.
         */
        private Paint               mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Matrix              mMatrix = new Matrix();
        private Paint.FontMetrics   mFontMetrics;
        
        public SampleView(Context context) {
            super(context);
            mPaint.setStrokeWidth(4);
            mPaint.setTextSize(40);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Font metrics are read once, after the text size is set, and later used to centre the
            // label vertically.
            mFontMetrics = mPaint.getFontMetrics();
        }
        
        /**
         * src and dst are flat x,y lists of equal length. The point count is length >> 1, so a
         * 6-float triangle gives 3.
         */
        private void doDraw(Canvas canvas, float[] src, float[] dst) {
            canvas.save();
            // One pair gives a translation, (0,0) to (5,5). Two pairs give rotation and scale,
            // turning the segment from (32,32)-(64,32) to (32,32)-(64,48). Three pairs give an
            // affine map, and four give a perspective map.
            mMatrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
            
            // draw a rectangle with the matrix
            canvas.concat(mMatrix);
            mPaint.setColor(Color.GRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(0, 0, 64, 64, mPaint);
            canvas.drawLine(0, 0, 64, 64, mPaint);
            canvas.drawLine(0, 64, 64, 0, mPaint);
            
            // draw the number of vertices
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.FILL);
            float x = 32;
            // Ascent is negative and descent is positive. Subtracting their mean puts the text's
            // vertical middle at 32, the square's centre. For example, ascent -37 and descent 10
            // give y = 32 + 13.5 = 45.5.
            float y = 32 - (mFontMetrics.ascent + mFontMetrics.descent)/2;
            canvas.drawText("" + (src.length >> 1), x, y, mPaint);
            
            canvas.restore();
        }
        
        @Override protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.WHITE);
            
            canvas.save();
            // The cells sit at (10,10), (160,10), (10,110) and (160,110). Each restore undoes the
            // previous translate.
            canvas.translate(10, 10);
            doDraw(canvas, new float[] {
                    0, 0,   // a single point
            }, new float[] {
                    5, 5,   // a single point
            }
            );
            canvas.restore();
  
            canvas.save();
            canvas.translate(160, 10);
            doDraw(canvas, new float[] {
                    32, 32, // a line segment
                    64, 32,
            }, new float[] {
                    32, 32, // a line segment
                    64, 48,
            }
            );
            canvas.restore();
            
            canvas.save();
            canvas.translate(10, 110);
            doDraw(canvas, new float[] {
                    0,  0,  // a triangle
                    64, 0,
                    0,  64,
            }, new float[] {
                    0,  0,  // a triangle
                    96, 0,
                    24, 64,
            }
            );
            canvas.restore();
            
            canvas.save();
            canvas.translate(160, 110);
            // Moving corner (64,64) to (64,96) while (0,64) stays fixed is a mapping no affine
            // matrix can make. This forces a perspective matrix.
            doDraw(canvas, new float[] {
                    0,  0,  // a quadrilateral
                    64, 0,
                    64, 64,
                    0,  64,
            }, new float[] {
                    0,  0,  // a quadrilateral
                    96, 0,
                    64, 96,
                    0,  64,
            }
            );
            canvas.restore();
        }
    }
}
