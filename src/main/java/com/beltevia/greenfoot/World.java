package com.beltevia.greenfoot;

import java.util.ArrayList;
import java.util.List;

/**
 * A width x height field of actors; actors added later lie on top. Cells are one pixel, and
 * actors may be placed outside the field.
 */
public abstract class World{
    private final int width;
    private final int height;
    final List<Actor> actors = new ArrayList<>();
    public World(int width,int height,int cellSize,boolean bounded){
        this.width = width;
        this.height = height;
    }
    public int getWidth(){
        return width;
    }
    public int getHeight(){
        return height;
    }
    public void addObject(Actor actor,int x,int y){
        actor.world = this;
        actor.setLocation(x,y);
        actors.add(actor);
        actor.addedToWorld(this);
    }
    Actor actorAt(int x,int y){
        for(int i = actors.size() - 1;i >= 0;i--){
            if(actors.get(i).holds(x,y)){
                return actors.get(i);
            }
        }
        return null;
    }
}
