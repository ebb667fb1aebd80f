/*
 * Runs the game as the Android launcher starts it and drives it frame by frame. Each test
 * registers an accelerometer, builds the activity, has GlThread report the surface and draw the
 * first frame, then takes the GameState from the top of the StateManager stack. Tests feed z
 * readings to the sensor listeners, let time pass and draw frames, then check sound plays, the
 * answer texture, the fade value and the font's alpha, read through private fields by reflection.
 */
package com.belveto.game.States;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.IntArray;
import com.belveto.game.AndroidLauncher;
import com.belveto.game.MyGame;
import com.belveto.game.Sprites.Ball;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import gpu.GlThread;

/** The game as Android starts it, on a 1080 x 1920 phone, with the GL thread's part played by GlThread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GameStateTest {
    /**
     * The shown texture name, minus ".png", must appear in this string, so any one of these twenty
     * letters passes.
     */
    private static final String ANSWERS = "qwertyuiopasdfghjklz";

    private AndroidLauncher launcher;
    private MyGame game;
    private GameState state;
    private Sensor accelerometer;

    @Before
    public void start() {
        // The sensor is added before the activity is set up, so it already exists when the
        // launcher starts.
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors(RuntimeEnvironment.getApplication())).addSensor(accelerometer);
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        game = (MyGame) launcher.getApplicationListener();
        // The surface must be reported before any frame, since that call makes the renderer create
        // the game.
        GlThread.surfaceChanged(game.WIDTH, game.HEIGHT);
        // The first frame samples at once; the phone lies still.
        GlThread.drawFrame();
        // Only the top state is updated and rendered, so that is the one the tests inspect.
        state = (GameState) ReflectionHelpers.<StateManager>getField(game, "gsm").states.peek();
    }

    @Test
    public void startShowsTheBallAndFadesInTheFirstAnswer() {
        assertEquals(1080, game.WIDTH);
        assertEquals(1920, game.HEIGHT);
        assertEquals(1060, state.ball.X_IMG);
        assertEquals(10, Ball.X);
        assertEquals(430, Ball.Y);
        assertEquals("n.png", name(state.answers.getMyAnswerIs()));

        float before = state.answers.transparent;
        frameAfter(Duration.ofSeconds(1));
        // Fading in adds 0.5 per second: one second after the start the value has risen by 0.5.
        assertEquals(before + 0.5f, state.answers.transparent, 1e-4f);
        frameAfter(Duration.ofSeconds(2));
        // Two more seconds would add 1.0 more, yet the value stops at exactly 1.
        assertEquals(1f, state.answers.transparent, 0f);

        // The prompt is purple: the glyphs' colour times the font's tint, opaque until a shake.
        Color drawn = new Color(state.colorPurple).mul(font().getColor());
        assertEquals(new Color(186 / 255f, 85 / 255f, 211 / 255f, 1f), drawn);
    }

    @Test
    public void shakePlaysTheShakeSoundThenShowsOneOfTheAnswers() {
        // A reading of +10 and then one of -10 give one shake sound but no answer yet, and the
        // font starts to fade to 0.98.
        sample(10);
        sample(-10);
        assertEquals(1, plays(state.ball.shakeSound));
        assertEquals(0, plays(state.answers.answerSound));
        assertEquals("n.png", name(state.answers.getMyAnswerIs()));
        assertEquals(0.98f, font().getColor().a, 1e-4f);

        // A third alternating reading plays the answer sound, picks an answer and restarts its
        // fade from 0, which one second brings to 0.5.
        sample(10);
        assertEquals(1, plays(state.ball.shakeSound));
        assertEquals(1, plays(state.answers.answerSound));
        assertTrue(ANSWERS.contains(name(state.answers.getMyAnswerIs()).replace(".png", "")));
        assertEquals(0f, state.answers.transparent, 0f);
        frameAfter(Duration.ofSeconds(1));
        assertEquals(0.5f, state.answers.transparent, 1e-4f);

        // Shaking on fires nothing more.
        sample(-10);
        sample(10);
        assertEquals(1, plays(state.ball.shakeSound));
        assertEquals(1, plays(state.answers.answerSound));
    }

    @Test
    public void calmSampleResetsTheCountAndFramesBetweenSamplesReadNothing() {
        // Repeated signs, +10 +10 -10 -10, never alternate, so no shake is counted.
        sample(10);
        sample(10);
        sample(-10);
        sample(-10);
        // Within 0.3 s of the last sample a frame reads no sensor.
        send(10);
        GlThread.drawFrame();
        send(-10);
        GlThread.drawFrame();
        assertEquals(0, plays(state.ball.shakeSound));
        assertEquals(0, plays(state.answers.answerSound));
        assertEquals("n.png", name(state.answers.getMyAnswerIs()));
        assertEquals(1f, font().getColor().a, 0f);
    }

    private void send(float z) {
        shadowOf(sensors(launcher)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0, 0, z}).build());
    }

    /** The phone reads z (other axes 0) when the next sample is due, 0.3 s after the last. */
    private void sample(float z) {
        send(z);
        try {
            // 310 ms is just past the 0.3 s sampling interval, so the next frame takes this
            // reading.
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        GlThread.drawFrame();
    }

    private void frameAfter(Duration frameTime) {
        // The fade checks rely on this frame seeing frameTime pass after the looper idles.
        shadowOf(Looper.getMainLooper()).idleFor(frameTime);
        GlThread.drawFrame();
    }

    private static SensorManager sensors(Context context) {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private BitmapFont font() {
        return ReflectionHelpers.getField(state, "font");
    }

    private static String name(Texture texture) {
        // Yields the file name behind the texture, such as "n.png".
        return ((FileTextureData) texture.getTextureData()).getFileHandle().name();
    }

    private static int plays(Sound sound) {
        // The size of the sound's streamIds array is taken as its number of plays.
        return ReflectionHelpers.<IntArray>getField(sound, "streamIds").size;
    }
}
