/*
 * Drives MainActivity under Robolectric. Each touch is dispatched at a world point and followed by
 * 20 ms of main-looper time, so one WorldView frame handles it. Colours are checked by rendering
 * the whole view into a bitmap and reading pixels at world points, and text by reading the warna
 * TextView. onView repeats WorldView's fit-and-centre mapping, so touches and pixel reads land on
 * the same world cells.
 */
package com.beltevia.rgbcolorpicker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Touches go into MainActivity's world view; the checks read what the view draws and the text. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private View view;

    @Before
    public void open() {
        // setup creates, starts and resumes the activity, which attaches the view and so posts its
        // frame loop.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = activity.findViewById(R.id.world);
    }

    /** Where world (x, y) is on the view: the world is scaled to fit and centred. */
    private float[] onView(int x, int y) {
        float scale = Math.min((float) view.getWidth() / Latar.WIDTHSCREEN, (float) view.getHeight() / Latar.HEIGHTSCREEN);
        // Adding 0.5 aims at the centre of the cell, so WorldView's truncation returns x itself.
        // With scale 2 and left 0, x = 10 gives view 21, and 21 / 2 = 10.5 truncates to 10.
        return new float[]{(view.getWidth() - Latar.WIDTHSCREEN * scale) / 2 + (x + 0.5f) * scale, (view.getHeight() - Latar.HEIGHTSCREEN * scale) / 2 + (y + 0.5f) * scale};
    }

    /** Sends a touch at world (x, y) and runs one frame. */
    private void touch(int action, int x, int y) {
        float[] at = onView(x, y);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
        // The view posts its frames every 20 ms, so this runs exactly one pending frame.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void tap(int x, int y) {
        // A DOWN and an UP with no MOVE between them count as a click in Greenfoot.frame.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** The colour the view shows at world (x, y). */
    private int shown(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        float[] at = onView(x, y);
        // Setting the alpha byte to full makes equality checks depend only on red, green and blue.
        return bitmap.getPixel((int) at[0], (int) at[1]) | 0xFF000000;
    }

    private static void assertNear(int expected, int actual) {
        // A tolerance of under 12 per channel absorbs anti-aliasing and the blending that scaling
        // causes.
        assertTrue(String.format("expected %08X, was %08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    private String text() {
        return ((TextView) activity.findViewById(R.id.warna)).getText().toString();
    }

    @Test
    public void boxBlendsTheFourHandleColours() {
        // Box 255x255 centred at (227, 315); handles 30 px diagonally past its corners.
        assertNear(Color.RED, shown(70, 157));
        assertNear(Color.YELLOW, shown(385, 157));
        assertNear(Color.GREEN, shown(70, 472));
        assertNear(Color.BLUE, shown(385, 472));
        // The box's left edge is near 227 - 127 = 100 and its top near 315 - 127 = 188, so this
        // point is about one pixel inside the red corner.
        assertNear(Color.rgb(250, 4, 0), shown(101, 189));
        assertNear(Color.rgb(250, 250, 0), shown(352, 189));
        assertNear(Color.rgb(4, 250, 0), shown(101, 440));
        assertNear(Color.rgb(0, 4, 250), shown(352, 440));
        // The centre averages the four corners: R = (255 + 255 + 0 + 0) / 4 = 127.5, G = (0 + 255
        // + 255 + 0) / 4 = 127.5, and B = 255 / 4 = 63.75.
        assertNear(Color.rgb(127, 127, 63), shown(227, 315));
        // A point away from the box and handles shows the white background.
        assertNear(Color.WHITE, shown(20, 20));
    }

    @Test
    public void dragShowsTheColourUnderTheFingerUntilOffTheBoxOrLifted() {
        int under = shown(300, 250);
        // The press lands on no actor, so the drag belongs to nothing and neither the view nor the
        // text changes.
        touch(MotionEvent.ACTION_DOWN, 20, 400);
        touch(MotionEvent.ACTION_MOVE, 300, 400);
        assertEquals(under, shown(300, 250));
        assertEquals("", text());

        touch(MotionEvent.ACTION_DOWN, 227, 220);
        touch(MotionEvent.ACTION_MOVE, 150, 220);
        // Dragging inside the box to (150, 220) makes the point 150 px below the finger show the
        // colour at the finger, and the text gives that colour's channels.
        int picked = shown(150, 220 + 150);
        assertEquals(shown(150, 220), picked);
        assertEquals("R : " + Color.red(picked) + "   G : " + Color.green(picked) + "   B : " + Color.blue(picked), text());
        touch(MotionEvent.ACTION_MOVE, 300, 400);
        // With the finger at y 400, the matching point is 150 px above it instead.
        assertEquals(shown(300, 400), shown(300, 400 - 150));
        touch(MotionEvent.ACTION_MOVE, 20, 400);
        // Once the finger is off the box, the pixel at (300, 250) returns to its look before the
        // drag.
        assertEquals(under, shown(300, 250));
        touch(MotionEvent.ACTION_MOVE, 300, 400);
        touch(MotionEvent.ACTION_UP, 300, 400);
        // After release, that pixel also shows its look before the drag.
        assertEquals(under, shown(300, 250));
    }

    @Test
    public void handleTapRaisesTheOverlayThatBlocksTheBoxAndHandles() {
        int box = shown(150, 370);
        touch(MotionEvent.ACTION_DOWN, 70, 157);
        touch(MotionEvent.ACTION_MOVE, 120, 157);
        // A 50 px move passes the slop, so this gesture is a drag and not a click, and no overlay
        // opens.
        touch(MotionEvent.ACTION_UP, 120, 157);
        assertNear(Color.WHITE, shown(20, 20));
        touch(MotionEvent.ACTION_DOWN, 70, 157);
        touch(MotionEvent.ACTION_MOVE, 71, 157);
        // A 1 px move stays within the slop and is swallowed, so DOWN then UP is a click and the
        // grey overlay opens.
        touch(MotionEvent.ACTION_UP, 71, 157);
        assertNear(Color.rgb(155, 155, 155), shown(20, 20));
        // The overlay offers the four colour choices in a row at y 315.
        assertNear(Color.RED, shown(127, 315));
        assertNear(Color.YELLOW, shown(192, 315));
        assertNear(Color.GREEN, shown(262, 315));
        assertNear(Color.BLUE, shown(327, 315));
        int dimmed = shown(150, 370);
        assertTrue(dimmed != box);
        touch(MotionEvent.ACTION_DOWN, 227, 220);
        touch(MotionEvent.ACTION_MOVE, 150, 220);
        // While the overlay is open, a drag on the box picks nothing and leaves the box pixels as
        // they were.
        assertEquals("", text());
        assertEquals(dimmed, shown(150, 370));
        touch(MotionEvent.ACTION_UP, 150, 220);
        // The overlay blocks this tap on the blue handle, so the green choice that follows
        // recolours the red handle tapped first.
        tap(385, 472);
        tap(262, 315);
        assertNear(Color.GREEN, shown(70, 157));
        assertNear(Color.BLUE, shown(385, 472));
    }

    @Test
    public void choiceRecoloursTheHandleAndBoxCornerAndClosesTheOverlay() {
        tap(385, 157);
        tap(327, 315);
        assertNear(Color.BLUE, shown(385, 157));
        // The top-right corner of the box is now blue rather than yellow.
        assertNear(Color.rgb(3, 0, 252), shown(352, 189));
        assertNear(Color.WHITE, shown(20, 20));
        // The centre average becomes R = 255 / 4 = 63.75, G = 255 / 4 = 63.75 and B = (255 + 255)
        // / 4 = 127.5.
        assertNear(Color.rgb(63, 63, 127), shown(227, 315));
    }
}
