/*
 * Keeps the score, level, target and leftover-piece bonus for a round, and drives the level flow
 * around them. updateScore adds points for each cleared group and shows a level-clear badge once
 * the target is passed. showSurplus adds the end-of-round bonus and slides in a summary that
 * clears the board when it arrives. nextLevel slides that summary out and calls start. start
 * either advances the level and shows the level and target banners before a new grid is built, or
 * stores level 0 and shows the game-over actor. act eases the displayed score toward the real one
 * and writes any new best to Game.setting; the prompt-showing methods add actors to this actor's
 * parent, so it must already be on the stage.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.jaltavo.paotu.AndroidLauncher;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.SharedPreferencesUtility;

/**
 * 分数显示 .
 * 
 */
public class PopStarScore extends Actor {
    /**
     * 游戏总积分
     */
    private long score = 0;
    /**
     * 历史最高分
     */
    private long bestScore = 0;
    /**
     * 目标分数
     */
    private long target = 0;
    /**
     * 过度分数
     */
    private long scoreTemp = 0;
    /**
     * 等级
     */
    private int level = 0;
    /**
     * 剩余消除个数
     */
    private int surplus = 0;
    /**
     * 通过该关得到的积分
     */
    private int awardScore = 0;

    /**
     * Combo banner added by showPrompt; each time it is attached it picks its own picture, sound
     * and animation, and it removes itself when done.
     */
    private Prompt prompt = new Prompt();

    /**
     * 连击请求单击图形旁边多少个图形
     */
    private int findStarSum = 0;

    /** 点击提示 */
    private HitPrompt hitPrompt = new HitPrompt();
    /** 关卡进行提示 */
    private LevelPrompt levelPrompt = new LevelPrompt();
    /** 剩余个数提示 */
    private SurplusPrompt surplusPrompt = new SurplusPrompt();
    /** 过关需要分数 */
    private TargetPrompt targetPrompt = new TargetPrompt();
    /** 关卡动画 */
    private LevelClear levelClear = new LevelClear();
    /**
     * Scratch string shared by the inner prompt actors to count the digits they are about to draw.
     */
    private String temp;

    /**
     * Shared font objects: the scale lives on the font data, so every drawer here sets the scale
     * it needs right before drawing.
     */
    private BitmapFont white_font = Game.assets.white_font;
    private BitmapFont white_font_big = Game.assets.white_font_big;

    public PopStarScore() {
        // Zero bounds, because this actor only draws text at fixed screen coordinates and needs no
        // size of its own.
        setBounds(0, 0, 0, 0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Moves the shown score toward the real one, 40 per frame while more than 60 behind, then
        // 1 per frame. Example: from 0 toward 125 it takes two frames to reach 80, then 45 single
        // steps. If the real score falls below it (reset, forcedPass), the else branch snaps it
        // down at once.
        if (scoreTemp + 60 < score) {
            scoreTemp += 40;
        } else if (scoreTemp < score) {
            scoreTemp++;
        } else {
            scoreTemp = score;
        }
        // The best score is written through as soon as the live score beats it, then read back so
        // the header shows the stored value.
        if (score > Game.setting.getBestScore()) {
            Game.setting.saveBestScore(score);
        }
        bestScore = Game.setting.getBestScore();
    }

    /**
     * 分数显示
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Fixed positions for best, level, target and the easing score; the raw score itself is
        // never drawn.
        white_font.getData().setScale(0.9f);
        white_font.draw(batch, "" +bestScore, 240, 787);
        white_font.draw(batch, "" + level, 110, 733);
        white_font.draw(batch, "" + target, 110, 698);
        white_font.draw(batch, "" + scoreTemp, 110, 640);

    }

    /**
     * 消失提示相关动画
     */
    public void fadePrompt() {
        hitPrompt.remove();
    }

    /**
     * 强制过关.
     */
    public void forcedPass() {
        // Below level 2 everything returns to zero, so start (0 >= 0) begins at level 1. Otherwise
        // the score saved by nextLevelComplete is restored and level and target step back one, so
        // start's increment re-enters the current level when that score meets the previous target.
        if (level < 2) {
            level = 0;
            score = 0;
            target = 0;
        } else {
            score = Game.setting.getLastScore();
            level--;
            if (level == 1) {
                // Level 1 is fixed at 1000; the formula would give only 10 + 1950 - 1440 = 520
                // there.
                target = 1000;
            } else {
                // Example: level 2 gives 40 + 3900 - 1440 = 2500, level 3 gives 90 + 5850 - 1440 =
                // 4500.
                target = level * 10 * level + level * 1950 - 1440;
            }
        }
        start();
    }

    /**
     * 从数据库中加载数据到显示层
     */
    public void loadSaveData() {
        // Restores a saved round; scoreTemp is set to the same value so the display does not count
        // up from zero. The target follows the same rule as start.
        level = Game.setting.getSaveLevel();
        score = Game.setting.getSaveScore();
        scoreTemp = Game.setting.getSaveScore();

        if (level == 1) {
            target = 1000;
        } else {
            target = level * 10 * level + level * 1950 - 1440;
        }
    }

    /**
     * 下一关
     */
    public void nextLevel() {
        // Runs once the summary has slid off; start then chooses between the next level and game
        // over.
        RunnableAction runnable = Actions.run(new Runnable() {
            @Override
            public void run() {
                start();
                surplusPrompt.remove();
            }
        });
        surplusPrompt.clearActions();
        // The wait shrinks with the leftover count. For example, 5 left waits 1.2 - 0.4 = 0.8 s;
        // at 15 the formula reaches zero, so from there the slide starts at once.
        if (surplus < 15) {
            surplusPrompt.addAction(Actions.sequence(Actions.delay(1.2f - surplus * 0.08f),
                    Actions.moveTo(-480, 0, 0.4f), runnable));
        } else {
            surplusPrompt.addAction(Actions.sequence(Actions.moveTo(-480, 0, 0.4f), runnable));
        }
        getParent().addActor(surplusPrompt);
    }

    /**
     * 过关后数据保存
     */
    public void nextLevelComplete() {
        // Stores the score and level reached; forcedPass reads this score back later.
        Game.setting.saveLastScore(score);
        Game.setting.saveLevel(level);
    }

    /**
     * 重置游戏的所有数据和提示标签
     */
    public void reset() {
        // The level starts from the value given by SharedPreferencesUtility. start then adds one
        // to it, because score 0 meets target 0.
        int resetLevel = SharedPreferencesUtility.getVipLevel(AndroidLauncher._activity);
        bestScore = Game.setting.getBestScore();
        score = 0;
        target = 0;
        level = resetLevel;
        scoreTemp = 0;

        // Actions are cleared before each removal so that a pending runnable (board rebuild,
        // start) cannot fire later.
        hitPrompt.clearActions();
        hitPrompt.remove();
        surplusPrompt.clearActions();
        surplusPrompt.remove();
        levelPrompt.clearActions();
        levelPrompt.remove();
        targetPrompt.clearActions();
        targetPrompt.remove();
        levelClear.clearActions();
        levelClear.remove();
        prompt.clearActions();
        prompt.remove();
    }

    /**
     * 保存分数到保存信息里
     */
    public void saveData() {
        Game.setting.saveScore(score);
    }

    /**
     * 显示提示范围
     */
    public void showPrompt() {
    	// Only groups larger than four trigger the combo banner. The firework count is 1.2 times
    	// the group size, truncated: 6 gives 7.
    	if(findStarSum > 4){
    		getParent().addActor(prompt);
    		PopStar.firework.add((int)(findStarSum*1.2f));
    	}
    }

    /**
     * 显示剩余图形的个数
     * 
     * @param surplus
     */
    public void showSurplus(int surplus) {
        this.surplus = surplus;
        // Bonus for fewer than ten leftovers is 2000 minus 20 per leftover squared: 3 left gives
        // 1820, 0 gives 2000, 9 gives 380. It is added before start compares score with target.
        if (surplus < 10) {
            awardScore = 2000 - surplus * surplus * 20;
            score += awardScore;
        } else {
            awardScore = 0;
        }
        RunnableAction runnable = Actions.run(new Runnable() {
            @Override
            public void run() {
                PopStar.starWorld.clearAll();
            }
        });
        surplusPrompt.clearActions();
        // The summary starts off-screen to the right and slides to 0 in 0.4 s, then clears the
        // board; nextLevel later slides it out to the left.
        surplusPrompt.setPosition(480, 0);
        surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f), runnable));
        getParent().addActor(surplusPrompt);
    }

    /**
     * 进入游戏
     */
    public void start() {
        // Both score and prop prompts are dismissed. The level-clear badge is removed so
        // updateScore can attach it again in the new level.
        PopStar.score.fadePrompt();
        PopStar.prop.fadePrompt();
        levelClear.remove();

        // Passing means score at least equal to target; after reset both are 0, which counts as
        // passing into the first level.
        if (score >= target) {
            level++;
            if (level == 1) {
                target = 1000;
            } else {
                target = level * 10 * level + level * 1950 - 1440;
            }
            // Runs when the target banner has left: it builds the new grid and removes both
            // banners.
            RunnableAction runnable = Actions.run(new Runnable() {
                @Override
                public void run() {
                    PopStar.starWorld.birthGridStar();
                    levelPrompt.remove();
                    targetPrompt.remove();
                }
            });
            RunnableAction run = Actions.run(new Runnable() {
                @Override
                public void run() {
                    Game.player.playSound(Game.assets.sound_readygo);
                }
            });
            levelPrompt.clearActions();
            levelPrompt.setPosition(480, 0);
            // The level banner slides in for 0.4 s, holds 1.2 s and slides out in 0.4 s. The
            // target banner starts 0.4 s later, plays the ready sound on arrival, holds 0.8 s and
            // slides out. Both leave together at 2.0 s, and then the grid is built.
            levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), Actions.delay(1.2f),
                    Actions.moveTo(-480f, 0, 0.4f, Interpolation.pow2Out)));
            getParent().addActor(levelPrompt);
            targetPrompt.setPosition(480, 0);
            targetPrompt.clearActions();
            targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), run, Actions.delay(0.8f),
                    Actions.moveTo(-480f, 0, 0.4f, Interpolation.pow2Out), runnable));
            getParent().addActor(targetPrompt);
        } else {
            // 游戏失败
            Game.setting.saveLevel(0);
            // Level 0 is stored before the game-over actor is shown on top.
            getParent().addActor(PopStar.over);
            
        }
    }

    /**
     * 更新积分并检测是否过关
     */
    public void updateScore(int count) {
        PopStar.prop.fadePrompt();

        // Kept for showPrompt, which the caller invokes separately.
        findStarSum = count;
        // A group of n pieces scores n*n*5, so 5 pieces give 125.
        score += count * count * 5;

        if (score > target) {
            // The parent test limits the badge and its sound to once per level, until start
            // removes the badge.
            if (levelClear.getParent() == null) {
                // Placed just above the star grid in drawing order.
                getParent().addActorAfter(PopStar.starWorld, levelClear);
                Game.player.playSound(Game.assets.sound_nextgame);
            }
        }
        // Re-added after every clear; fadePrompt takes it away again.
        getParent().addActor(hitPrompt);
    }

    /**
     * 提示触摸屏幕
     */
    class HitPrompt extends Actor {
        /**
         * Draws nothing; only its presence under the parent changes.
         */
        public void draw(Batch batch, float parentAlpha) {
        }
    }

    /**
     * 关卡制作动画
     */
    class LevelClear extends Actor {
        private Color color;
        private Texture levelClear = Game.assets.prompt_level_clear;

        public LevelClear() {
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // Tints with the actor's colour so fade actions are visible, then restores the batch
            // colour for later drawers.
            color = batch.getColor();
            batch.setColor(getColor());
            batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
        }

        @Override
        protected void setParent(Group parent) {
            // Each attach restarts the animation: a 0.1 s fade-in, four blinks of 0.08 s, then a
            // 0.3 s move and resize to the size and place it already has.
            super.setParent(parent);
            if (parent != null) {
                clearActions();
                setSize(60, 40);
                setPosition(180, 710);
                addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
                        Actions.parallel(Actions.moveTo(180, 710, 0.3f, Interpolation.pow2In), Actions.sizeTo(60, 40, 0.3f))));
            }
        }
    }

    /**
     * 关卡提示
     */
    class LevelPrompt extends Actor {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The text shifts 15 px left per digit of the level, so level 12 starts 30 px left of
            // 185.
            white_font_big.getData().setScale(1.0f);
            temp = "" + level;
            white_font_big.draw(batch, Cons.popStarScoreText6+level, getX() + 185 - temp.length() * 15, 460);
        }
    }

    /**
     * 显示提示效果
     */
    class Prompt extends Actor {
        private Color color;
        private Texture prompt;

        /**
         * The prompt texture stays null until setParent picks one, so this actor is drawn only
         * after it has been attached.
         */
        public void draw(Batch batch, float parentAlpha) {
            color = batch.getColor();
            batch.setColor(getColor());
            batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
        }

        @Override
        protected void setParent(Group parent) {
            super.setParent(parent);
            if (parent != null) {
                clearActions();
                RunnableAction runnable = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Prompt.this.remove();
                    }
                });
                // Picks one of three variants (1 to 3 inclusive). Each blinks, then shrinks about
                // the same centre (240, 400) to height 186, fades for 0.5 s and removes itself.
                // For example, 480x236 at (0, 282) becomes 378x186 at (51, 307).
                switch (MathUtils.random(1, 3)) {
                case 1:
                    setSize(480, 236);
                    setPosition(0, 282);
                    prompt = Game.assets.prompt_diaozhatian;
                    addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
                            Actions.parallel(Actions.moveTo(51, 307, 0.3f), Actions.sizeTo(378, 186, 0.3f)), Actions.fadeOut(0.5f), runnable));
                    Game.player.playSound(Game.assets.sound_combo_3);
                    break;
                case 2:
                    setSize(480, 300);
                    setPosition(0, 250);
                    prompt = Game.assets.prompt_niub;
                    addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
                            Actions.parallel(Actions.moveTo(94, 307, 0.3f), Actions.sizeTo(292, 186, 0.3f)), Actions.fadeOut(0.5f), runnable));
                    Game.player.playSound(Game.assets.sound_combo_2);
                    break;
                case 3:
                    prompt = Game.assets.prompt_zhan;
                    setSize(480, 356);
                    setPosition(0, 222);
                    addAction(Actions.sequence(Actions.fadeIn(0.1f), Actions.repeat(4, Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
                            Actions.parallel(Actions.moveTo(114, 307, 0.3f), Actions.sizeTo(252, 186, 0.3f)), Actions.fadeOut(0.5f), runnable));
                    Game.player.playSound(Game.assets.sound_combo_1);
                    break;
                }
            }
        }
    }

    /**
     * 剩余提示
     */
    class SurplusPrompt extends Actor {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font_big.getData().setScale(1.0f);
            // The award line is centred near x 155 and the leftover line near x 100, each moved 15
            // px left per digit; temp is reused for both counts.
            temp = "" + awardScore;
            white_font_big.draw(batch, Cons.popStarScoreText8+ awardScore + Cons.popStarScoreText5, getX() + 155 - temp.length() * 15, 460);
            temp = "" + surplus;
            white_font_big.draw(batch, Cons.popStarScoreText9 + surplus + Cons.popStarScoreText10, getX() + 100 - temp.length() * 15, 380);
        }
    }

    /**
     * 目标提示
     */
    class TargetPrompt extends Actor {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            white_font_big.getData().setScale(1.0f);
            // Uses the same per-digit centring as the level banner, around x 150.
            temp = "" + target;
            white_font_big.draw(batch, Cons.popStarScoreText7+ target, getX() + 150 - temp.length() * 15, 380);
        }
    }

}
