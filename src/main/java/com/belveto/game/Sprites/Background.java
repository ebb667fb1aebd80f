/*
 * Loads the background texture that GameState stretches over the whole screen, and records the
 * screen size in static fields.
 */
package com.belveto.game.Sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Background extends Sprite {
    static int WIDTH;
    static int HEIGHT;
    public Texture backgroundImg;

    public Background(int w, int h) {
        WIDTH = w;
        HEIGHT = h;

        backgroundImg = new Texture("bg.png");
        this.setRotation(90f);
    }
}
