/*
 * Holds the answer image drawn inside the ball, loading twenty answer textures plus a starting
 * one. GameState calls selectAnswer when it detects a shake and calls getTransparent every frame
 * to tint the draw. Choosing a new answer restarts its fade-in.
 */
package com.belveto.game.Sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import java.util.Random;

public class Answer extends Sprite {
    static int WIDTH;
    static int HEIGHT;

    public static int X_IMG = 334;
    public static int Y_IMG = 294;
    public static int X;
    public static int Y;


    private Texture[] ballImg = new Texture[19];

    public Texture myAnswerIs;
    public Sound answerSound;

    public float transparent;

    public Answer(int width, int height, int X_ball_img, int Y_ball_img) {
        WIDTH = width;
        HEIGHT = height;

        // Sized from the ball image, e.g. a 1060x1060 ball gives 355x312 (1060/2.99 and 1060/3.4
        // rounded).
        X_IMG = (int) Math.round(X_ball_img / 2.99);
        Y_IMG = (int) Math.round(Y_ball_img / 3.4);

        X = WIDTH / 2 - X_IMG / 2;
        // Centred horizontally and lifted above centre by an eighth of its height: on a 1080x1920
        // screen with the sizes above, X = 540-177 = 363 and Y = 804-36.7, truncated to 767.
        Y = (int) ((HEIGHT / 2 - Y_IMG / 2) - Y_IMG/8.5);

        myAnswerIs = new Texture("n.png");

        ballImg = new Texture[] {
                new Texture("q.png"),
                new Texture("w.png"),
                new Texture("e.png"),
                new Texture("r.png"),
                new Texture("t.png"),
                new Texture("y.png"),
                new Texture("u.png"),
                new Texture("i.png"),
                new Texture("o.png"),
                new Texture("p.png"),
                new Texture("a.png"),
                new Texture("s.png"),
                new Texture("d.png"),
                new Texture("f.png"),
                new Texture("g.png"),
                new Texture("h.png"),
                new Texture("j.png"),
                new Texture("k.png"),
                new Texture("l.png"),
                new Texture("z.png")
                };
        answerSound = Gdx.audio.newSound(Gdx.files.internal("answer.wav"));
    }

    public Texture selectAnswer(){
        int answerId;
        // Index 0 to 19 covers all twenty textures, and resetting transparent to 0 makes the new
        // answer fade in from invisible.
        answerId = new Random(System.currentTimeMillis()).nextInt(20);
        transparent = 0f;
        return ballImg[answerId];
    }

    public float getTransparent() {
        // Adds half the frame delta per call, so alpha climbs from 0 to 1 over two seconds and
        // then stays clamped at 1.
        transparent += Gdx.graphics.getDeltaTime()*0.5;
        Gdx.app.log("MyTag","onSensorChanged   " +transparent);
        if (transparent >= 1)  transparent = 1;
        return transparent;
    }

    public Texture getMyAnswerIs() {
        return myAnswerIs;
    }

    public void setMyAnswerIs(Texture myAnswerIs) {
        this.myAnswerIs = myAnswerIs;
    }

    public void dispose() {
        for (Texture texture : ballImg) texture.dispose();
        myAnswerIs.dispose();
        answerSound.dispose();
    }
}
