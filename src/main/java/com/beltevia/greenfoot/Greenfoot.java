package com.beltevia.greenfoot;

import android.view.MotionEvent;

import java.util.List;

/**
 * The mouse events of the current frame. A touch belongs to the topmost actor whose image holds
 * it; a press and release with no drag between is a click; a drag belongs to the actor pressed,
 * even off it, and ends on release.
 */
public class Greenfoot{
    private static Actor pressed;
    private static boolean moved;
    private static Actor clicked;
    private static Actor dragged;
    private static Actor dragEnded;
    private static MouseInfo mouse;
    public static boolean mouseClicked(Object obj){
        return obj != null && obj == clicked;
    }
    public static boolean mouseDragged(Object obj){
        return obj != null && obj == dragged;
    }
    public static boolean mouseDragEnded(Object obj){
        return obj != null && obj == dragEnded;
    }
    public static MouseInfo getMainMouseInfo(){
        return mouse;
    }
    /**
     * One frame: turns the touches since the last frame ({action, x, y} in world coordinates)
     * into this frame's events, then lets every actor act.
     */
    static void frame(World world,List<int[]> touches){
        clicked = null;
        dragged = null;
        dragEnded = null;
        for(int[] touch : touches){
            mouse = new MouseInfo(touch[1],touch[2]);
            if(touch[0] == MotionEvent.ACTION_DOWN){
                pressed = world.actorAt(touch[1],touch[2]);
                moved = false;
            }else if(touch[0] == MotionEvent.ACTION_MOVE){
                moved = true;
                dragged = pressed;
            }else if(moved){
                dragEnded = pressed;
            }else{
                clicked = pressed;
            }
        }
        touches.clear();
        for(Actor actor : world.actors){
            actor.act();
        }
    }
}
