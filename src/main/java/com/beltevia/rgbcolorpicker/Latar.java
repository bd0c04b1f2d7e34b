/*
 * World that lays out the colour picker and routes colour changes between its actors. prepare
 * places the gradient box, four corner handles around it, the preview disc, and a hidden overlay
 * with four palette swatches. Neither constructor calls prepare, yet showBlock, hideBlock and
 * setColorToCircle use the actors it creates. POINTERCIRCLE carries the handle chosen by a corner
 * click to setColorToCircle, which recolours that handle and the matching box corner.
 */
package com.beltevia.rgbcolorpicker;

import com.beltevia.greenfoot.Color;
import com.beltevia.greenfoot.World;

public class Latar extends World{
    public static int HEIGHTSCREEN = 630;
    public static int WIDTHSCREEN = 455;
    private Circle [] lingkaran = new Circle[4];
    private Circle [] circle = new Circle[4];
    private Block block;
    private Box box = new Box();
    public int POINTERCIRCLE = 0;
    public Latar(){
        super(WIDTHSCREEN,HEIGHTSCREEN,1,false);
    }
    /**
     * Also overwrites the static size fields, so worlds made later with the no-argument
     * constructor take this size too.
     */
    public Latar(int set_w,int set_h){
        super(set_w,set_h,1,false);
        WIDTHSCREEN = set_w;
        HEIGHTSCREEN = set_h;
    }
    public void prepare(){
        // The box goes in first so that its addedToWorld has drawn the 255 pixel image whose size
        // is used to place the handles.
        addObject(box,(int)(getWidth() * 0.5),(int)(getHeight() * 0.5));
        
        lingkaran[0] = new Circle();
        // Handles sit 30 pixels beyond each box corner in the order top-left, top-right,
        // bottom-left, bottom-right. At 455 by 630, the top-left one lands at (70, 157).
        addObject(lingkaran[0],(int)((getWidth() - box.getImage().getWidth()) * 0.5 - 30),(int)((getHeight() - box.getImage().getHeight()) * 0.5 - 30));
        
        lingkaran[1] = new Circle(1);
        addObject(lingkaran[1],(int)((getWidth() + box.getImage().getWidth()) * 0.5 + 30),(int)((getHeight() - box.getImage().getHeight()) * 0.5 - 30));
        
        lingkaran[2] = new Circle(2);
        addObject(lingkaran[2],(int)((getWidth() - box.getImage().getWidth()) * 0.5 - 30),(int)((getHeight() + box.getImage().getHeight()) * 0.5 + 30));
        
        lingkaran[3] = new Circle(3);
        addObject(lingkaran[3],(int)((getWidth() + box.getImage().getWidth()) * 0.5 + 30),(int)((getHeight() + box.getImage().getHeight()) * 0.5 + 30));
        Bulatan bulatan = new Bulatan();
        addObject(bulatan,-1000,(int)(getHeight() * 0.5));
        box.bulatan = bulatan;
        
        block = new Block();
        // The overlay and swatches start 10000 pixels to the left, off-screen. showBlock and
        // hideBlock move them on and off by that same offset.
        addObject(block,(int)(getWidth() * 0.5) - 10000,(int)(getHeight() * 0.5));
        
        circle[0] = new Circle(4);
        addObject(circle[0],(int)(getWidth() * 0.5 - 100) - 10000,(int)(getHeight() * 0.5));
        
        circle[1] = new Circle(5);
        addObject(circle[1],(int)(getWidth() * 0.5 -35) - 10000,(int)(getHeight() * 0.5));
        
        circle[2] = new Circle(6);
        addObject(circle[2],(int)(getWidth() * 0.5 +35) - 10000,(int)(getHeight() * 0.5));
        
        circle[3] = new Circle(7);
        addObject(circle[3],(int)(getWidth() * 0.5 + 100) - 10000,(int)(getHeight() * 0.5));
    }
    /**
     * Uses the handle index last set by a corner click, or 0 if no handle has been clicked yet.
     */
    public void setColorToCircle(Color setwarna){
        startProgress();
        lingkaran[POINTERCIRCLE].setGambar(setwarna);
        box.setWarnaPointer(POINTERCIRCLE,setwarna);
        endProgress();
    }
    public void showBlock(){
        block.setLocation((int)(getWidth() * 0.5),(int)(getHeight() * 0.5));
        circle[0].setLocation((int)(getWidth() * 0.5 - 100),(int)(getHeight() * 0.5));
        circle[1].setLocation((int)(getWidth() * 0.5 -35),(int)(getHeight() * 0.5));
        circle[2].setLocation((int)(getWidth() * 0.5 +35),(int)(getHeight() * 0.5));
        circle[3].setLocation((int)(getWidth() * 0.5 + 100),(int)(getHeight() * 0.5));
    }
    public void hideBlock(){
        block.setLocation((int)(getWidth() * 0.5) - 10000,(int)(getHeight() * 0.5));
        circle[0].setLocation((int)(getWidth() * 0.5 - 100) - 10000,(int)(getHeight() * 0.5));
        circle[1].setLocation((int)(getWidth() * 0.5 -35) - 10000,(int)(getHeight() * 0.5));
        circle[2].setLocation((int)(getWidth() * 0.5 +35) - 10000,(int)(getHeight() * 0.5));
        circle[3].setLocation((int)(getWidth() * 0.5 + 100) - 10000,(int)(getHeight() * 0.5));
    }
    public void outWarna(int r,int g,int b){
        
    }
    public void startProgress(){
        
    }
    public void endProgress(){
        
    }
}
