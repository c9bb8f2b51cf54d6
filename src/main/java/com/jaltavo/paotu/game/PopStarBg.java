/*
 * Full-screen background actor that stretches the popstar background texture over Game.width by
 * Game.height on every draw and ignores the alpha argument.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jaltavo.paotu.Game;

public class PopStarBg extends Actor {
    private Texture bg_popstar;

    public PopStarBg(){
        setBounds(0,0,Game.width,Game.height);
        bg_popstar = Game.assets.bg_popstar;
    }

    @Override
    public void draw(Batch batch, float alpha){
        batch.draw(bg_popstar,0,0,Game.width,Game.height);
    }
}
