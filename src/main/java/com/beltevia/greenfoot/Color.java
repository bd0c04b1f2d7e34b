/*
 * Wraps one packed ARGB int. The channel constructors pack it through android.graphics.Color, and
 * the getters unpack it the same way, so getRed, getGreen and getBlue give back the values that
 * were passed in.
 */
package com.beltevia.greenfoot;

/**
 * An opaque or translucent colour, held as Android's packed ARGB int.
 */
public class Color{
    public static final Color RED = new Color(255,0,0);
    public static final Color YELLOW = new Color(255,255,0);
    public static final Color GREEN = new Color(0,255,0);
    public static final Color BLUE = new Color(0,0,255);
    public static final Color WHITE = new Color(255,255,255);
    final int argb;
    public Color(int r,int g,int b){
        // An alpha of 255 makes the colour fully opaque, so every named constant above is opaque.
        this(r,g,b,255);
    }
    public Color(int r,int g,int b,int alpha){
        this(android.graphics.Color.argb(alpha,r,g,b));
    }
    /**
     * GreenfootImage.getColorAt uses this constructor to wrap a pixel exactly as the bitmap
     * returns it.
     */
    Color(int argb){
        this.argb = argb;
    }
    public int getRed(){
        return android.graphics.Color.red(argb);
    }
    public int getGreen(){
        return android.graphics.Color.green(argb);
    }
    public int getBlue(){
        return android.graphics.Color.blue(argb);
    }
}
