package com.beltevia.greenfoot;

/**
 * Where the last touch of a frame was, in world coordinates.
 */
public class MouseInfo{
    private final int x;
    private final int y;
    MouseInfo(int x,int y){
        this.x = x;
        this.y = y;
    }
    public int getX(){
        return x;
    }
    public int getY(){
        return y;
    }
}
