/*
 * A single 48-pixel board piece that stores its colour code and grid cell and draws the matching
 * texture, or a heart variant once showHeart is called. rebirth gives it a random colour, places
 * it on its cell and makes it visible. reset snaps it back to its cell after move actions.
 * showScore sends a floating number from the piece to a fixed header point, where it removes
 * itself.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.jaltavo.paotu.Game;

/**
 * 消灭星星游戏星星方块
 * 
 */
public class PopStarStar extends Actor {

    /**
     * 蓝色
     */
    public static final int color_blue = 0;
    /**
     * 绿色
     */
    public static final int color_green = color_blue + 1;
    /**
     * 紫色
     */
    public static final int color_purple = color_blue + 2;
    /**
     * 红色
     */
    public static final int color_red = color_blue + 3;
    /**
     * 黄色
     */
    public static final int color_yellow = color_blue + 4;

    /**
     * 格子对应的宝石的颜色.默认是蓝色
     */
    private int color = color_blue;

    /**
     * Switches draw to the heart texture; only rebirth turns it off again.
     */
    private boolean showHeart = false;

    /**
     * 格子在网格组中的X坐标，以格子为单位
     */
    private int gridX = 0;

    /**
     * 格子在网格组中的Y坐标，以格子为单位
     */
    private int gridY = 0;

    /**
     * One reusable floating label per piece; showScore restarts it each time.
     */
    private Score score = new Score();

    public PopStarStar() {
        // Hidden until rebirth gives it a colour and a cell.
        setSize(48, 48);
        setVisible(false);
    }

    /**
     * Maps the five colour codes to textures; any other value falls back to blue, and
     * getHeartColor does the same.
     */
    private static Texture getColor(PopStarStar star) {
        switch (star.getStarColor()) {
        case PopStarStar.color_blue:
            return Game.assets.star_blue;
        case PopStarStar.color_green:
            return Game.assets.star_green;
        case PopStarStar.color_purple:
            return Game.assets.star_purple;
        case PopStarStar.color_red:
            return Game.assets.star_red;
        case PopStarStar.color_yellow:
            return Game.assets.star_yellow;
        }
        return Game.assets.star_blue;
    }

    private static Texture getHeartColor(PopStarStar star) {
        switch (star.getStarColor()) {
        case PopStarStar.color_blue:
            return Game.assets.star_blue_heart;
        case PopStarStar.color_green:
            return Game.assets.star_green_heart;
        case PopStarStar.color_purple:
            return Game.assets.star_purple_heart;
        case PopStarStar.color_red:
            return Game.assets.star_red_heart;
        case PopStarStar.color_yellow:
            return Game.assets.star_yellow_heart;
        }
        return Game.assets.star_blue_heart;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (showHeart) {
            batch.draw(getHeartColor(this), getX(), getY(), getWidth(), getHeight());
        } else {
            batch.draw(getColor(this), getX(), getY(), getWidth(), getHeight());
        }
    }

    public int getGridX() {
        return gridX;
    }

    public int getGridY() {
        return gridY;
    }

    /**
     * @return the color
     */
    public int getStarColor() {
        return color;
    }

    /**
     * 在指定位置诞生一个漂亮的星星
     * 
     * @param posX
     *            :游戏星星数组的横向位置
     * @param posY
     *            :游戏星星数组的纵向位置
     */
    public void rebirth(int posX, int posY) {
        clearActions();
        // random(0, 4) includes both ends, so all five colour constants can occur.
        color = MathUtils.random(0, 4);
        gridX = posX;
        gridY = posY;
        // Converts the cell to pixels at 48 per cell, so cell (3, 2) sits at (144, 96).
        this.setPosition(gridX * 48, gridY * 48);
        setSize(48, 48);
        showHeart = false;
        setVisible(true);
    }

    /**
     * 重置
     */
    public void reset() {
        clearActions();
        // Restores the bounds implied by gridX and gridY, so those must already hold the new cell
        // if the piece has moved.
        setBounds(gridX * 48, gridY * 48, 48, 48);
    }

    /**
     * @param lineNumber
     */
    public void setGridX(int lineNumber) {
        gridX = lineNumber;
    }

    public void setGridY(int y) {
        gridY = y;
    }

    /**
     * @param color
     *            the color to set
     */
    public void setStarColor(int color) {
        this.color = color;
    }

    /**
     * 显示心
     */
    public void showHeart() {
        showHeart = true;
    }

    /**
     * 以飞出去的效果显示得分
     * 
     * @param aScore
     */
    public void showScore(int aScore) {
        score.clearActions();
        score.setPosition(getX(), getY());
        // Shows aScore*10 - 5. If a group's pieces are passed 1..n, the values add up to 5n², the
        // amount updateScore adds: 1..3 gives 5 + 15 + 25 = 45.
        score.setScore("" + (aScore * 10 - 5));
        // Flies for 0.5 s to a fixed header point, then removes itself.
        MoveToAction moveTo = Actions.moveTo(120, 607, 0.5f);
        RunnableAction runnable_1 = Actions.run(new Runnable() {
            @Override
            public void run() {
                score.remove();
            }
        });
        score.addAction(Actions.sequence(moveTo, runnable_1));
        // Needs a parent; the label is added next to the piece in the same group, not inside it.
        getParent().addActor(score);
    }

    /* 飞向目标区域的分数 */
    private class Score extends Actor {
        private String score;
        private BitmapFont white_font = Game.assets.white_font;

        public Score() {
            // Zero size; draw offsets the text by 24, half a piece, to start it at the piece's
            // centre.
            setSize(0, 0);
        }

        public void draw(Batch batch, float parentAlpha) {
            // The scale is set on every draw because other actors change the shared font's scale.
            white_font.getData().setScale(1.4f);
            white_font.draw(batch, score, getX() + 24f,
                    getY() + 24f);
        }

        public void setScore(String score) {
            this.score = score;
        }

    }
}
