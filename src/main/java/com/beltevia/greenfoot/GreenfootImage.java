/*
 * Draws on its own ARGB_8888 bitmap through a canvas and one anti-aliased paint that every call
 * shares. setColor changes that paint, so the last colour set applies to all later fills and
 * outlines until it is set again. getColorAt reads pixels back as Color, and WorldView draws the
 * bitmap directly.
 */
package com.beltevia.greenfoot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A picture on an Android Bitmap, drawn in the current colour.
 */
public class GreenfootImage{
    final Bitmap bitmap;
    private final Canvas canvas;
    /**
     * Anti-aliasing softens the edges of ovals, so their edge pixels blend with what was under
     * them rather than taking the exact set colour.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public GreenfootImage(int width,int height){
        bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }
    public int getWidth(){
        return bitmap.getWidth();
    }
    public int getHeight(){
        return bitmap.getHeight();
    }
    public void setColor(Color color){
        paint.setColor(color.argb);
    }
    public void fill(){
        fillRect(0,0,getWidth(),getHeight());
    }
    public void fillRect(int x,int y,int width,int height){
        paint.setStyle(Paint.Style.FILL);
        // The right and bottom bounds are exclusive, so fillRect(0, 0, w, h) covers exactly w by h
        // pixels.
        canvas.drawRect(x,y,x + width,y + height,paint);
    }
    public void fillOval(int x,int y,int width,int height){
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(x,y,x + width,y + height,paint);
    }
    public void drawOval(int x,int y,int width,int height){
        // The one-pixel outline is drawn half a pixel inside the bounds, so all of it shows.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(x + 0.5f,y + 0.5f,x + width - 0.5f,y + height - 0.5f,paint);
    }
    public Color getColorAt(int x,int y){
        // Coordinates outside the bitmap make getPixel throw IllegalArgumentException.
        return new Color(bitmap.getPixel(x,y));
    }
}
