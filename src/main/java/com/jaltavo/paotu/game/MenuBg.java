/*
 * Full-screen menu backdrop actor: it stretches the menu texture to the game size and writes
 * Cons.SERVER_NUM near the top-left corner.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jaltavo.paotu.Game;

public class MenuBg extends Actor {
    private BitmapFont white_font;
    private Texture bg_menu;

    public MenuBg() {
        setBounds(0, 0, Game.width, Game.height);
        white_font = Game.assets.white_font;
        bg_menu = Game.assets.bg_menu;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bg_menu, 0, 0, Game.width, Game.height);

        // The scale is set on the shared font's data every frame, and it stays in effect for
        // anything else that draws with that font afterwards.
        white_font.getData().setScale(0.6f);
        white_font.draw(batch, Cons.SERVER_NUM, 10, 780);

    }
}
