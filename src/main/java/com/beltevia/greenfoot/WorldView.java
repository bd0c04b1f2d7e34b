/*
 * Runs the world and converts touches for it. run reposts itself every 20 ms on the main thread.
 * Each pass hands the touches that onTouchEvent queued to Greenfoot.frame, which empties the list,
 * and then invalidates the view so onDraw paints the actors. onDraw and onTouchEvent both use
 * scale, left and top, so a touch maps back through the same fit-and-centre transform that drew
 * the world.
 */
package com.beltevia.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a World scaled to fit and centred, runs a frame every 20 ms while attached, and hands
 * its touches to the frame. A move within the touch slop of the press is no drag.
 */
public class WorldView extends View implements Runnable{
    private World world;
    private final List<int[]> touches = new ArrayList<>();
    private final int slop;
    private float downX;
    private float downY;
    private boolean dragging;
    public WorldView(Context context,AttributeSet attrs){
        super(context,attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    public void setWorld(World world){
        this.world = world;
        invalidate();
    }
    @Override
    protected void onAttachedToWindow(){
        super.onAttachedToWindow();
        // This starts the frame loop, and removeCallbacks on detach is its only stop, because run
        // always reposts itself.
        post(this);
    }
    @Override
    protected void onDetachedFromWindow(){
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
    @Override
    public void run(){
        if(world != null){
            Greenfoot.frame(world,touches);
            invalidate();
        }
        // The loop reposts even while there is no world, so a world set later starts getting
        // frames without a restart.
        postDelayed(this,20);
    }
    private float scale(){
        // For example, a 400x600 world in a 1080x1920 view gives min(2.7, 3.2) = 2.7, so left is 0
        // and top is (1920 - 1620) / 2 = 150.
        return Math.min((float)getWidth() / world.getWidth(),(float)getHeight() / world.getHeight());
    }
    private float left(float scale){
        return (getWidth() - world.getWidth() * scale) / 2;
    }
    private float top(float scale){
        return (getHeight() - world.getHeight() * scale) / 2;
    }
    @Override
    protected void onDraw(Canvas canvas){
        if(world == null){
            return;
        }
        float scale = scale();
        canvas.translate(left(scale),top(scale));
        canvas.scale(scale,scale);
        canvas.clipRect(0,0,world.getWidth(),world.getHeight());
        for(Actor actor : world.actors){
            GreenfootImage image = actor.getImage();
            if(image != null){
                // Each image is centred on its actor's position, the same placement that
                // Actor.holds uses for hit tests.
                canvas.drawBitmap(image.bitmap,actor.getX() - image.getWidth() * 0.5f,actor.getY() - image.getHeight() * 0.5f,null);
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event){
        int action = event.getActionMasked();
        // Only DOWN (0), UP (1) and MOVE (2) pass this check; CANCEL and pointer actions are
        // refused. Returning false on DOWN while there is no world means the view gets no later
        // events of that gesture.
        if(world == null || action > MotionEvent.ACTION_MOVE){
            return false;
        }
        if(action == MotionEvent.ACTION_DOWN){
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        }else if(action == MotionEvent.ACTION_MOVE && !dragging){
            // Moves within the slop of the press are swallowed. Once one move passes the slop,
            // every later move of the gesture is queued, even one back near the start. UP is
            // always queued.
            dragging = Math.hypot(event.getX() - downX,event.getY() - downY) > slop;
            if(!dragging){
                return true;
            }
        }
        float scale = scale();
        // Truncation picks the cell. With scale 2.7 and left 0, a touch at view x 540 gives 200.
        int x = (int)((event.getX() - left(scale)) / scale);
        int y = (int)((event.getY() - top(scale)) / scale);
        touches.add(new int[]{action,x,y});
        return true;
    }
}
