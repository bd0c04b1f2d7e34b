/*
 * Covers the whole world with black at alpha 100 of 255, sized in addedToWorld once the world
 * whose width and height it copies is available.
 */
package com.beltevia.rgbcolorpicker;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.World;

public class Block extends Actor
{
    public Block()
    {
        
    }
    @Override
    public void addedToWorld(World w){
        GreenfootImage image = new GreenfootImage(getWorld().getWidth(),getWorld().getHeight());
        image.setColor(new Color(0,0,0,100));
        image.fill();
        this.setImage(image);
    }
    @Override
    public void act()
    {

    }
}
