/*
 * Shows the picked colour as a 200 pixel disc with a white outline and passes its RGB channels to
 * the world's outWarna, so the actor must be in a Latar world.
 */
package com.beltevia.rgbcolorpicker;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.GreenfootImage;

public class Bulatan extends Actor
{
    public Bulatan()
    {

    }
    public void setGambar(Color color){
        GreenfootImage image = new GreenfootImage(200,200);
        image.setColor(color);
        image.fillOval(0,0,image.getWidth(),image.getHeight());
        image.setColor(Color.WHITE);
        image.drawOval(0,0,image.getWidth(),image.getHeight());
        this.setImage(image);
        ((Latar)getWorld()).outWarna(color.getRed(),color.getGreen(),color.getBlue());   
    }
    @Override
    public void act()
    {

    }
}
