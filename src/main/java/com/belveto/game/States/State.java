/*
 * Base screen holding an orthographic camera, a Vector3 and the StateManager it belongs to; its
 * lifecycle methods do nothing and GameState overrides them.
 */
package com.belveto.game.States;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class State {
    protected OrthographicCamera camera;
    protected Vector3 mouse;
    protected StateManager gsm;

    public State(StateManager gsm){
        this.gsm = gsm;
        camera = new OrthographicCamera();
        mouse = new Vector3();
    }

    protected void handleInput(){

    }

    public void update(float dt){

    }

    public void render(SpriteBatch sb){

    }

    public void dispose(){

    }
}
