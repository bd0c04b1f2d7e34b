/*
 * Draws a 255 by 255 gradient that blends four corner colours, and lets the user drag across it to
 * pick a colour. setWarnaPointer stores one corner colour and redraws, and setGambar does the
 * per-pixel blend. While a drag is on, act samples the pixel under the pointer through getColor,
 * hands it to the linked Bulatan preview and moves that preview clear of the pointer. It parks the
 * preview off-screen when the pointer leaves the image or the drag ends.
 */
package com.beltevia.rgbcolorpicker;

import com.beltevia.greenfoot.Actor;
import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.Greenfoot;
import com.beltevia.greenfoot.GreenfootImage;
import com.beltevia.greenfoot.MouseInfo;
import com.beltevia.greenfoot.World;

public class Box extends Actor{
    /**
     * Preview disc, set by the world after construction; while it is null, dragging picks nothing.
     */
    public Bulatan bulatan;
    /**
     * Corner colours: o is top-left, 2 top-right, 1 bottom-left and 3 bottom-right. The defaults
     * red, yellow, green and blue match the starting colours of the corner Circles.
     */
    private int ro = 255;
    private int go = 0;
    private int bo = 0;
    
    private int r1 = 0;
    private int g1 = 255;
    private int b1 = 0;
    
    private int r2 = 255;
    private int g2 = 255;
    private int b2 = 0;
    
    private int r3 = 0;
    private int g3 = 0;
    private int b3 = 255;
    public Box(){
    
    }
    /**
     * Index 1 sets top-right, 2 bottom-left and 3 bottom-right; any other value, including 0, sets
     * top-left. This matches where the world places its corner handles.
     */
    public void setWarnaPointer(int index, Color setwarna){
        if(index == 1){
            r2 = setwarna.getRed();
            g2 = setwarna.getGreen();
            b2 = setwarna.getBlue();
        }else if(index == 2){
            r1 = setwarna.getRed();
            g1 = setwarna.getGreen();
            b1 = setwarna.getBlue();
        }else if(index == 3){
            r3 = setwarna.getRed();
            g3 = setwarna.getGreen();
            b3 = setwarna.getBlue();
        }else{
            ro = setwarna.getRed();
            go = setwarna.getGreen();
            bo = setwarna.getBlue();
        }  
        setGambar();     
    }
    @Override
    public void addedToWorld(World w){
        setGambar();
    }
    private void setGambar(){
        // Bilinear blend: each corner is weighted by the area of the rectangle toward the opposite
        // corner, and the four weights always sum to 255*255 = 65025, so dividing yields 0..255.
        // At (127,127) with the default red channels: (16384*255 + 16256*255)/65025 = 128.
        GreenfootImage data = new GreenfootImage(255,255);
        for(int x=0;x<data.getWidth();x++){
            for(int y=0;y<data.getHeight();y++){
                int r = ( ((Math.abs(x)*Math.abs(y))*r3) + ((Math.abs(data.getWidth()-x)*Math.abs(data.getHeight()-y))*ro) + ((Math.abs(data.getWidth()-x)*Math.abs(y))*r1) + ((Math.abs(x)*Math.abs(data.getHeight()-y))*r2) ) / 65025;
                int g = ( ((Math.abs(x)*Math.abs(y))*g3) + ((Math.abs(data.getWidth()-x)*Math.abs(data.getHeight()-y))*go) + ((Math.abs(data.getWidth()-x)*Math.abs(y))*g1) + ((Math.abs(x)*Math.abs(data.getHeight()-y))*g2) ) / 65025;
                int b = ( ((Math.abs(x)*Math.abs(y))*b3) + ((Math.abs(data.getWidth()-x)*Math.abs(data.getHeight()-y))*bo) + ((Math.abs(data.getWidth()-x)*Math.abs(y))*b1) + ((Math.abs(x)*Math.abs(data.getHeight()-y))*b2) ) / 65025;
                // Clamps keep the Color arguments within 0..255 even if a stored corner channel
                // lies outside that range.
                if(r<0){
                    r = 0;
                }                
                if(r>255){
                    r = 255;
                }                
                if(g<0){
                    g = 0;
                }                
                if(g>255){
                    g = 255;
                }                
                if(b<0){
                    b = 0;
                }                
                if(b>255){
                    b = 255;
                }   
                data.setColor(new Color(r,g,b));
                data.fillRect(x,y,1,1);
            }
        }
        this.setImage(data);
    }
    private Color getColor(int x,int y){
        GreenfootImage data = this.getImage();
        // The actor's position is the centre of its image, so subtracting half the size turns
        // world coordinates into pixel indices. A point outside the image gives null.
        int localX = (int)(x - (getX() - (data.getWidth() * 0.5))); 
        int localY = (int)(y - (getY() - (data.getHeight() * 0.5))); 
        if(localX >= 0 && localY >= 0 && localX < data.getWidth() && localY < data.getHeight()){
            return data.getColorAt(localX,localY);
        }else{
            return null;
        }
    }
    @Override
    public void act()
    {
        if(Greenfoot.mouseDragged(this)){            
            if(bulatan != null){
                MouseInfo mousecek = Greenfoot.getMainMouseInfo();
                Color warna = getColor(mousecek.getX(),mousecek.getY());
                if(warna != null){                
                    bulatan.setGambar(warna);
                    
                    // The preview goes 150 pixels below the pointer when the pointer is above the
                    // box centre, otherwise 150 above, so it never sits under the pointer.
                    if(mousecek.getY() <getY()){
                        bulatan.setLocation(mousecek.getX(),mousecek.getY()+150);
                    }else{
                        bulatan.setLocation(mousecek.getX(),mousecek.getY()-150);
                    }
                }else{
                    // x = -1000 parks the preview off-screen and keeps its y.
                    bulatan.setLocation(-1000,bulatan.getY());
                }
            }            
        }
        if(Greenfoot.mouseDragEnded(this)){
           if(bulatan != null){
                bulatan.setLocation(-1000,bulatan.getY());
            }    
        }
    }
}
