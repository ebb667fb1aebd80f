/*
 * Loads the ball image and shake sound and lays the ball out as a square centred on screen with 10
 * px margins: a 1080x1920 screen gives side 1060 at X=10, Y=430.
 */
package com.belveto.game.Sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;

public class Ball {
    static int WIDTH;
    static int HEIGHT;
    public int X_IMG;
    public int Y_IMG;
    public static int X;
    public static int Y;

    public Texture ballImg;

    public Sound shakeSound;


    public Ball(int w, int h) {
        WIDTH = w;
        HEIGHT = h;

        Y_IMG = X_IMG = w - 20;
        X = WIDTH / 2 - X_IMG / 2;
        Y = HEIGHT / 2 - Y_IMG / 2;

        ballImg = new Texture("ball.png");

        shakeSound = Gdx.audio.newSound(Gdx.files.internal("water.wav"));
    }



}
