package com.belveto.game.States;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * Holds the pushed states. Only the one on top is updated and rendered.
 */
public class StateManager {
    protected Stack<State> states;

    public StateManager(){
        states = new Stack<State>();
    }

    public void push(State state){
        states.push(state);
    }

    public void update(float dt){
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb){
        states.peek().render(sb);
    }

    public void dispose(){
        while (!states.isEmpty()) states.pop().dispose();
    }
}
