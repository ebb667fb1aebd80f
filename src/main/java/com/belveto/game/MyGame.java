/*
 * libGDX application that carries the launcher's screen size into a single GameState; each frame
 * it clears to red, advances the state manager by the frame delta and then renders through one
 * shared SpriteBatch.
 */
package com.belveto.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belveto.game.States.GameState;
import com.belveto.game.States.StateManager;

public class MyGame extends ApplicationAdapter {

	SpriteBatch batch;
	Texture img;

	public int WIDTH;
	public int HEIGHT;

	private StateManager gsm;

	public MyGame(int w, int h) {
		WIDTH = w;
		HEIGHT = h;
	}



	@Override
	public void create () {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		batch = new SpriteBatch();
		gsm = new StateManager();
		// Built here rather than in the constructor because the state loads textures, which need
		// the GL context that exists only once create runs.
		gsm.push(new GameState(gsm, WIDTH, HEIGHT));

	}

	@Override
	public void render () {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render(batch);
	}
	
	@Override
	public void dispose () {
		// The state is disposed before the batch it draws with.
		gsm.dispose();
		batch.dispose();
	}


}
