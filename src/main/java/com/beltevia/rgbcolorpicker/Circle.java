/*
 * Round colour button whose ID decides its role: IDs below 4 are the box's corner handles, and
 * larger IDs are palette swatches. Clicking a handle opens the palette and records that handle as
 * the target. Clicking a swatch sends its colour to that target and closes the palette.
 */
package com.beltevia.rgbcolorpicker;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Greenfoot;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.World;

public class Circle extends Actor{
    private int ID = 0;
    private Color CIRCLECOLOR = Color.RED;
    public Circle(){
    
    }
    public Circle(int no){
        ID = no;
    }
    @Override
    public void addedToWorld(World w){
        // ID mod 4 picks the starting colour, so 0 and 4 are red, 1 and 5 yellow, 2 and 6 green,
        // and 3 and 7 blue.
        if(ID%4 == 1){
            setGambar(Color.YELLOW);
        }else if(ID%4 == 2){
            setGambar(Color.GREEN);
        }else if(ID%4 == 3){
            setGambar(Color.BLUE);
        }else{
            setGambar(Color.RED);
        }
    }
    public void setGambar(Color setwarna){
        CIRCLECOLOR = setwarna;
        GreenfootImage image = new GreenfootImage(50,50);
        image.setColor(setwarna);
        image.fillOval(0,0,image.getWidth(),image.getHeight());
        image.setColor(Color.WHITE);
        image.drawOval(0,0,image.getWidth(),image.getHeight());
        this.setImage(image);
    }
    @Override
    public void act()
    {
        if(Greenfoot.mouseClicked(this)){
            if(ID <4){
                ((Latar)getWorld()).showBlock();
                ((Latar)getWorld()).POINTERCIRCLE = ID;
            }else{
                ((Latar)getWorld()).setColorToCircle(CIRCLECOLOR);
                ((Latar)getWorld()).hideBlock();
            }
        }
    }
}
