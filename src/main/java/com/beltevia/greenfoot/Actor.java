package com.beltevia.greenfoot;

/**
 * Something in a world: an image centred on its place.
 */
public abstract class Actor{
    World world;
    int x;
    int y;
    private GreenfootImage image;
    public void act(){

    }
    /**
     * Called by World.addObject once the actor has its world and place.
     */
    public void addedToWorld(World world){

    }
    public World getWorld(){
        return world;
    }
    public GreenfootImage getImage(){
        return image;
    }
    public void setImage(GreenfootImage image){
        this.image = image;
    }
    public int getX(){
        return x;
    }
    public int getY(){
        return y;
    }
    public void setLocation(int x,int y){
        this.x = x;
        this.y = y;
    }
    boolean holds(int px,int py){
        if(image == null){
            return false;
        }
        // The same mapping as Box.getColor: the image's left edge is at x - width / 2.
        int localX = (int)(px - (x - image.getWidth() * 0.5));
        int localY = (int)(py - (y - image.getHeight() * 0.5));
        return localX >= 0 && localY >= 0 && localX < image.getWidth() && localY < image.getHeight();
    }
}
