/*
 * Single screen of the magic-ball game. Each render samples the accelerometer at most every 0.3 s
 * and counts consecutive fast samples. The second fast sample plays the shake sound and starts
 * fading the prompt, and the third picks a new answer and plays its sound. Background, ball,
 * fading answer and prompt are drawn in that order through a y-up camera sized to the screen.
 */
package com.belveto.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.TimeUtils;
import com.belveto.game.Sprites.Answer;
import com.belveto.game.Sprites.Background;
import com.belveto.game.Sprites.Ball;

public class GameState extends State {

    private static final int SHAKE_THRESHOLD = 800;
    int WIDTH;
    int HEIGHT;
    private Background background;
    public Ball ball;
    public Answer answers;
    private BitmapFont font;
    private Texture answerTexture;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    Color colorPurple;

    private long lastTime = 0;
    private long diffTime = 0;
    private float acselX;
    private float acselY;
    private float acselZ;

    private float lastAcselX = 0;
    private float lastAcselY = 0;
    private float lastAcselZ = 0;

    /**
     * Prompt alpha stays 1 until the first detected shake sets it to 0.99; render then lowers it
     * by 0.01 per frame until it reaches 0 or below, about 99 frames.
     */
    private float colorPurpleTransp = 1;

    /**
     * Counts consecutive samples above the speed limit; any slow sample resets it to 0.
     */
    private float acselSpeedSum = 0;



    public GameState(StateManager gsm, int w,int h) {
        super(gsm);
        WIDTH = w;
        HEIGHT = h;

        camera.setToOrtho(false, w, h);

        background = new Background(w, h);
        ball = new Ball(w, h);
        answers = new Answer(w, h, ball.X_IMG, ball.Y_IMG);

        answerTexture = new Texture("n.png");
        colorPurple = new Color();
        colorPurple.set(186f / 255, 85f / 255, 211f / 255, 1f);
        // Must come after colorPurple is set, because the font parameter takes that colour.
        initFont();

    }

    @Override
    protected void handleInput() {

    }

    @Override
    public void update(float dt) {
        handleInput();
        camera.update();
    }

    @Override
    public void render(SpriteBatch sb) {

        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        // Runs before the draws so that an answer chosen in this call is drawn in the same frame.
        onSensorChanged(sb);
        sb.draw(background.backgroundImg, 0, 0, WIDTH, HEIGHT);
        sb.draw(ball.ballImg, this.ball.X, this.ball.Y, ball.X_IMG, ball.Y_IMG);


        sb.setColor(1f,1f,1f,answers.getTransparent());
        sb.draw(answers.getMyAnswerIs(),answers.X, answers.Y, answers.X_IMG, answers.Y_IMG);
        // Resets the batch tint so the answer's alpha does not carry into later draws.
        sb.setColor(1f,1f,1f,1f);

        if (colorPurpleTransp < 1 && colorPurpleTransp > 0) {
            colorPurpleTransp -= 0.01f;
        }
        font.setColor(186f, 85f, 211f, colorPurpleTransp);
        // With the y-up camera, HEIGHT - 100 places the prompt near the top of the screen.
        font.draw(sb, "Ask your question and \nshake the Magic Ball ", 100, HEIGHT - 100);
        sb.end();

    }

    @Override
    public void dispose() {
        answerTexture.dispose();
        background.backgroundImg.dispose();
        ball.ballImg.dispose();
        ball.shakeSound.dispose();
        answers.dispose();
        font.dispose();
        generator.dispose();

    }

    public void onSensorChanged(SpriteBatch sb) {

        if(TimeUtils.nanoTime() - lastTime > 300000000){
            diffTime = (TimeUtils.nanoTime() - lastTime);
            lastTime = TimeUtils.nanoTime();

            acselX = Gdx.input.getAccelerometerX();
            acselY = Gdx.input.getAccelerometerY();
            acselZ = Gdx.input.getAccelerometerZ();

            // Gives the change in the summed axes per second: a change of 5 over 0.35 s
            // (350,000,000 ns) gives 5/350000000*1e9 ≈ 14.3, above the limit of 10.
            float acselSpeed =  Math.abs(acselX + acselY + acselZ - this.lastAcselX - this.lastAcselY - this.lastAcselZ)/diffTime * 1000000000f;

            if(acselSpeed > 10) {
                this.acselSpeedSum += 1;
            } else {
                acselSpeedSum = 0;
            }

            // Counts above 3 trigger nothing until a slow sample resets the count, so one long
            // shake yields one answer.
            if(acselSpeedSum == 2){
                ball.shakeSound.play();
                if(colorPurpleTransp == 1) colorPurpleTransp = 0.99f;
            }
            if(acselSpeedSum == 3) {
                answerTexture = answers.selectAnswer();
                answers.setMyAnswerIs(answers.selectAnswer());
                answers.answerSound.play();

            }
            this.lastAcselX = acselX;
            this.lastAcselY = acselY;
            this.lastAcselZ = acselZ;


        }
    }

    public void initFont() {

        generator = new FreeTypeFontGenerator(Gdx.files.internal("Amatic-Bold.ttf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Font size scales with screen width, e.g. 1080/7.7 rounds to 140.
        parameter.size = (int) Math.round(WIDTH/7.7);
        parameter.color = colorPurple;
        font = generator.generateFont(parameter);
    }
}
