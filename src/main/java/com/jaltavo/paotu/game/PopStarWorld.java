/*
 * Holds one board of the PopStar game as a scene2d Group sized to the grid, with the star actors
 * as its children. A tap is mapped to a cell, and touchCell sends it, by the selected prop, to
 * popStars, bombStars or the paint picker. Each removal then runs settle, where fall and
 * closeColumns slide stars down and left, and checkOver decides whether the board is done. grid
 * and each star's own grid position must stay in step; only addStar, moveStar, removeStar and
 * reset change grid. A board starts through birthGridStar or layGrid, ends through clearAll, and
 * is saved as gridString.
 */
package com.jaltavo.paotu.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.jaltavo.paotu.Game;

/**
 * 消灭星星游戏的星星网格. 10 x 10 cells of 48 pixels fill the 480 x 480 below the prop bar.
 * grid[x][y] holds the star of a cell, y 0 at the bottom, null for an empty cell.
 */
public class PopStarWorld extends Group {
    /**
     * 网格的行数和列数
     */
    static final int grid_size = 10;
    /**
     * 下落和靠拢动画的时长
     */
    private static final float move_time = 0.2f;

    /**
     * Indexed [x][y]. A star in grid[x][y] must report getGridX() == x and getGridY() == y, which
     * moveStar and removeStar use to clear its old cell.
     */
    private PopStarStar[][] grid = new PopStarStar[grid_size][grid_size];
    /**
     * 100 stars built once and reborn for every board.
     */
    private PopStarStar[] stars = new PopStarStar[grid_size * grid_size];
    /**
     * One picker for the world. It is a child only while open, which is what pickerShown tests.
     */
    private PaintPicker picker;
    /**
     * Set once no group of two is left. Taps and props are then ignored until the next board.
     */
    private boolean finished = false;

    public PopStarWorld() {
        // 480 x 480 is grid_size cells of 48 pixels on each side.
        setBounds(0, 0, 480, 480);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new PopStarStar();
        }
        picker = new PaintPicker();
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // 选色框的按钮自己处理点击
                if (event.getTarget().isDescendantOf(picker)) {
                    return;
                }
                // Listener coordinates are local to the world, so dividing by 48 and truncating
                // gives the cell, e.g. (100, 470) is cell (2, 9). Anything outside the grid
                // becomes null in getStar.
                touchCell((int) (x / 48), (int) (y / 48));
            }
        });
    }

    /**
     * 生成新的一关星星
     */
    public void birthGridStar() {
        // reset first removes the previous board's actors and pending actions, since the same
        // pooled stars are added again.
        reset();
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                addStar(x, y);
            }
        }
        // Level and starting score are kept for Continue and for the game over pass.
        PopStar.score.nextLevelComplete();
        // Random colours may leave no pair at all, so a new board can be finished at once.
        checkOver();
    }

    /**
     * Removes the stars left one by one, 0.08s apart, then starts the next level. nextLevel waits
     * 1.2s less the same time, so the pause is alike for any count under 15.
     */
    public void clearAll() {
        // The picker must not stay open over a cleared board.
        picker.remove();
        int i = 0;
        // Top row first, left to right. i counts only real stars, so 12 stars go at 0 s, 0.08 s, …
        // 0.88 s.
        for (int y = grid_size - 1; y >= 0; y--) {
            for (int x = 0; x < grid_size; x++) {
                PopStarStar star = grid[x][y];
                if (star != null) {
                    // The cell is emptied at once, so starCount is 0 before the actors vanish.
                    grid[x][y] = null;
                    // Drops a move still under way, so the delayed removal is the star's only
                    // action.
                    star.clearActions();
                    star.addAction(Actions.sequence(Actions.delay(0.08f * i), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Game.player.playSound(Game.assets.sound_clear);
                        }
                    }), Actions.removeActor()));
                    i++;
                }
            }
        }
        // The world's delay is one step past the last star's, e.g. 0.96 s for 12 stars, and 0 s
        // when none were left.
        addAction(Actions.sequence(Actions.delay(0.08f * i), Actions.run(new Runnable() {
            @Override
            public void run() {
                PopStar.score.nextLevel();
            }
        })));
    }

    /**
     * 从保存信息中恢复星星
     */
    public void loadSaveData() {
        // layGrid reads 100 characters of the saved string; charAt throws on a shorter one.
        layGrid(Game.setting.getSaveStarGrid());
    }

    /**
     * 彩虹道具: 所有星星随机换色, 花费5颗钻石
     */
    public void rainbowClearStars() {
        // The prop bar has selected it already, so it goes back to normal even if nothing is spent.
        boolean paid = !finished && PopStar.prop.spendDiamond(5);
        propUsed();
        if (!paid) {
            return;
        }
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                if (grid[x][y] != null) {
                    // MathUtils.random(0, 4) includes both ends, so any of the five colours, and a
                    // star may keep its own.
                    grid[x][y].setStarColor(MathUtils.random(0, 4));
                }
            }
        }
        Game.player.playSound(Game.assets.sound_proprainbow);
        // New colours can leave no pair, so the end check runs again.
        checkOver();
    }

    /**
     * 清空网格
     */
    public void reset() {
        // Also cancels the world's own delayed runs, such as the nextLevel call queued by
        // clearAll.
        clearActions();
        // Also drops the picker and any score still flying.
        clearChildren();
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                grid[x][y] = null;
            }
        }
        // Lets taps and props act again.
        finished = false;
    }

    /**
     * A finished board is saved as not alive: its bonus is already in the score.
     */
    public void saveData() {
        Game.setting.saveStarGrid(gridString());
        // Stored alive only with stars left on a board still in play. A cleared board, or one
        // showing its bonus, counts as dead.
        Game.setting.setStarGridAlive(starsAlive() && !finished);
    }

    public boolean starsAlive() {
        return starCount() > 0;
    }

    private void addStar(int x, int y) {
        // Each cell owns one pooled actor at index x * 10 + y, e.g. cell (3, 7) uses stars[37].
        // rebirth gets the cell before the actor rejoins the world.
        PopStarStar star = stars[x * grid_size + y];
        star.rebirth(x, y);
        grid[x][y] = star;
        addActor(star);
    }

    /**
     * 炸掉点中的星星和周围8个
     */
    void bombStars(int x, int y) {
        // No finished check here, because touchCell already refuses taps on a finished board.
        // Diamonds are spent before any star goes.
        boolean paid = PopStar.prop.spendDiamond(5);
        propUsed();
        if (!paid) {
            return;
        }
        // A 3 x 3 block around the tapped cell. getStar gives null outside the grid, so a corner
        // tap at (0, 0) removes at most 4 stars.
        for (int i = x - 1; i <= x + 1; i++) {
            for (int j = y - 1; j <= y + 1; j++) {
                PopStarStar star = getStar(i, j);
                if (star != null) {
                    removeStar(star);
                }
            }
        }
        Game.player.playSound(Game.assets.sound_propbomb);
        settle();
    }

    /**
     * When no group of two is left the stars left are marked and the clear bonus is shown. The
     * prompt takes 0.4s to slide in before it calls clearAll, so stars still moving have landed.
     */
    void checkOver() {
        if (hasGroup()) {
            return;
        }
        // Set before the bonus shows, so taps during the prompt are ignored.
        finished = true;
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                if (grid[x][y] != null) {
                    grid[x][y].showHeart();
                }
            }
        }
        // Counted on grid, where stars still sliding already sit in their target cells.
        PopStar.score.showSurplus(starCount());
    }

    /**
     * 空列向左靠拢
     * 
     * @return true when a star moved
     */
    boolean closeColumns() {
        boolean moved = false;
        // to is the next column to fill from the left; every column before it is packed.
        int to = 0;
        for (int x = 0; x < grid_size; x++) {
            // After falling, a column with an empty bottom cell is empty.
            if (grid[x][0] == null) {
                continue;
            }
            // E.g. columns 0 and 2 filled and column 1 empty: column 2 moves to 1 and moved
            // becomes true.
            if (x != to) {
                for (int y = 0; y < grid_size; y++) {
                    // Column to is empty, since every column from to up to x - 1 was skipped, so
                    // moveStar overwrites nothing.
                    if (grid[x][y] != null) {
                        moveStar(grid[x][y], to, y);
                    }
                }
                moved = true;
            }
            to++;
        }
        return moved;
    }

    /**
     * 星星下落填补空位
     * 
     * @return true when a star moved
     */
    boolean fall() {
        boolean moved = false;
        for (int x = 0; x < grid_size; x++) {
            // to is the lowest free row of this column. Stars keep their order, e.g. stars at rows
            // 0, 3 and 5 end at rows 0, 1 and 2.
            int to = 0;
            for (int y = 0; y < grid_size; y++) {
                if (grid[x][y] != null) {
                    if (y != to) {
                        moveStar(grid[x][y], x, to);
                        moved = true;
                    }
                    to++;
                }
            }
        }
        return moved;
    }

    /**
     * 找出与指定格子相连的同色星星, 从该格子的星星开始
     * 
     * @return empty for an empty cell, otherwise the group with the star itself first
     */
    Array<PopStarStar> findGroup(int x, int y) {
        Array<PopStarStar> group = new Array<PopStarStar>();
        PopStarStar first = getStar(x, y);
        if (first == null) {
            return group;
        }
        group.add(first);
        // group doubles as the queue of a breadth-first search: i walks it while neighbours are
        // added at its end, so the loop stops once no new star is found.
        for (int i = 0; i < group.size; i++) {
            PopStarStar star = group.get(i);
            // Every neighbour is matched against the first star's colour, which the whole group
            // shares.
            addSameColor(group, first.getStarColor(), star.getGridX() - 1, star.getGridY());
            addSameColor(group, first.getStarColor(), star.getGridX() + 1, star.getGridY());
            addSameColor(group, first.getStarColor(), star.getGridX(), star.getGridY() - 1);
            addSameColor(group, first.getStarColor(), star.getGridX(), star.getGridY() + 1);
        }
        return group;
    }

    private void addSameColor(Array<PopStarStar> group, int color, int x, int y) {
        PopStarStar star = getStar(x, y);
        // contains with identity true keeps a star from being added twice, which keeps the loop
        // finite.
        if (star != null && star.getStarColor() == color && !group.contains(star, true)) {
            group.add(star);
        }
    }

    /**
     * @return null outside the grid or for an empty cell
     */
    PopStarStar getStar(int x, int y) {
        if (x < 0 || y < 0 || x >= grid_size || y >= grid_size) {
            return null;
        }
        return grid[x][y];
    }

    /**
     * Save format: 100 chars, cell (x, y) at x * 10 + y, the colour digit 0-4 or '-' for empty.
     */
    String gridString() {
        StringBuilder builder = new StringBuilder();
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                if (grid[x][y] == null) {
                    builder.append('-');
                } else {
                    // Appends the int as its decimal digit. Colours stay 0 to 4, so each cell is
                    // one character.
                    builder.append(grid[x][y].getStarColor());
                }
            }
        }
        return builder.toString();
    }

    /**
     * @return true while two touching stars share a colour
     */
    boolean hasGroup() {
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                PopStarStar star = grid[x][y];
                if (star == null) {
                    continue;
                }
                // Only right and up are checked: every touching pair has a left or lower member,
                // from which it is seen.
                PopStarStar right = getStar(x + 1, y);
                PopStarStar up = getStar(x, y + 1);
                if ((right != null && right.getStarColor() == star.getStarColor())
                        || (up != null && up.getStarColor() == star.getStarColor())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lays the board of a save string as it is, see gridString.
     */
    void layGrid(String data) {
        reset();
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                // Same order as gridString: x outer, y inner.
                char c = data.charAt(x * grid_size + y);
                // Any other character leaves the cell empty.
                if (c >= '0' && c <= '4') {
                    addStar(x, y);
                    // Sets the saved colour over whatever rebirth gave the star.
                    grid[x][y].setStarColor(c - '0');
                }
            }
        }
        // A saved board without pairs is finished at once.
        checkOver();
    }

    private void moveStar(PopStarStar star, int x, int y) {
        // The old cell comes from the star's own position, so that position must be current before
        // the call.
        grid[star.getGridX()][star.getGridY()] = null;
        grid[x][y] = star;
        star.setGridX(x);
        star.setGridY(y);
        // A new move replaces one still running, and moveTo starts from where the star stands now.
        star.clearActions();
        // The pixel target is the cell times 48, reached in move_time seconds with pow2In easing.
        star.addAction(Actions.moveTo(x * 48, y * 48, move_time, Interpolation.pow2In));
    }

    boolean pickerShown() {
        return picker.getParent() != null;
    }

    /**
     * 变色道具: 把选色框对应的星星变成指定颜色, 花费5颗钻石
     */
    void paintStar(int color) {
        // Read before remove, while picker.star still names the star the picker was opened on.
        PopStarStar star = picker.star;
        picker.remove();
        // Returns without propUsed, so the paint prop stays selected.
        if (finished) {
            return;
        }
        boolean paid = PopStar.prop.spendDiamond(5);
        propUsed();
        if (!paid) {
            return;
        }
        star.setStarColor(color);
        Game.player.playSound(Game.assets.sound_proppaint);
        checkOver();
    }

    /**
     * 消除点中的同色星星, 至少两个相连才消除
     */
    void popStars(int x, int y) {
        Array<PopStarStar> group = findGroup(x, y);
        // A lone star is left alone: no sound, no score.
        if (group.size < 2) {
            return;
        }
        Game.player.playSound(Game.assets.sound_pop);
        for (int i = 0; i < group.size; i++) {
            // The i-th star shows 10i-5, together count*count*5.
            group.get(i).showScore(i + 1);
            removeStar(group.get(i));
        }
        // The group size goes to the score. E.g. 4 stars show 5, 15, 25 and 35, together 80 = 4 *
        // 4 * 5.
        PopStar.score.updateScore(group.size);
        PopStar.score.showPrompt();
        settle();
    }

    private void propUsed() {
        // Called after every spend attempt, paid or not, so the prop bar goes back to the normal
        // tap.
        PopStar.prop.setPropTypeToNormal();
        PopStar.prop.fadePrompt();
    }

    private void removeStar(PopStarStar star) {
        grid[star.getGridX()][star.getGridY()] = null;
        // The actor leaves the world but stays in stars, to be reborn by addStar on the next
        // board.
        star.clearActions();
        star.remove();
    }

    /**
     * Stars fall, empty columns close to the left, then the board is checked for its end.
     */
    private void settle() {
        // fall runs before closeColumns, because closeColumns judges a column by its bottom cell.
        boolean moved = fall();
        if (closeColumns()) {
            moved = true;
        }
        // One landing sound after move_time, however many stars moved.
        if (moved) {
            addAction(Actions.sequence(Actions.delay(move_time), Actions.run(new Runnable() {
                @Override
                public void run() {
                    Game.player.playSound(Game.assets.sound_landing);
                }
            })));
        }
        // Runs at once on the new grid, without waiting for the slides to end.
        checkOver();
    }

    int starCount() {
        int count = 0;
        for (int x = 0; x < grid_size; x++) {
            for (int y = 0; y < grid_size; y++) {
                if (grid[x][y] != null) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 点击格子, 按当前道具处理. Empty cells and a finished board ignore taps.
     */
    void touchCell(int x, int y) {
        PopStarStar star = getStar(x, y);
        if (finished || star == null) {
            return;
        }
        // Only a cell holding a star reaches this switch.
        switch (PopStar.prop.getPropType()) {
        case PopStarProp.prop_bomb:
            bombStars(x, y);
            break;
        case PopStarProp.prop_paint:
            // Opening the picker spends nothing. Diamonds go only when a colour is picked, in
            // paintStar.
            picker.open(star);
            Game.player.playSound(Game.assets.sound_select);
            break;
        default:
            popStars(x, y);
            break;
        }
    }

    /**
     * 变色道具的选色框: one button per star colour and a back button, with an arrow at the star.
     * It sits above the star, or below it in the two top rows.
     */
    class PaintPicker extends Group {
        /**
         * With these sizes the picker is 6 * 40 + 7 * 6 = 282 wide and 52 + 14 = 66 tall: six
         * 40-pixel buttons with 6-pixel gaps on a 52-pixel strip, plus the arrow.
         */
        private static final int item = 40, gap = 6, bg_height = 52, arrow_width = 24, arrow_height = 14;
        private Texture bg = Game.assets.prop_paint_bg;
        private Texture arrow = Game.assets.prop_paint_arrow;
        private Button[] colors = new Button[5];
        private Button back;
        /**
         * The star the picker was opened on. Set in open, read by paintStar.
         */
        private PopStarStar star;
        /**
         * below and arrowX are set in open and used by draw.
         */
        private boolean below = false;
        private float arrowX = 0;

        public PaintPicker() {
            setSize(6 * item + 7 * gap, bg_height + arrow_height);
            // One listener serves all six buttons; the listener actor tells which one was hit.
            ClickListener listener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor actor = event.getListenerActor();
                    // 返回: 关闭选色框, 不花费钻石, 变色道具仍然选中
                    if (actor == back) {
                        PaintPicker.this.remove();
                        return;
                    }
                    for (int i = 0; i < colors.length; i++) {
                        if (actor == colors[i]) {
                            // The index is the colour, as the textures below are in colour order.
                            paintStar(i);
                        }
                    }
                }
            };
            // In colour order, color_blue to color_yellow.
            Texture[] textures = { Game.assets.star_blue, Game.assets.star_green, Game.assets.star_purple,
                    Game.assets.star_red, Game.assets.star_yellow };
            for (int i = 0; i < colors.length; i++) {
                TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(textures[i]));
                colors[i] = new Button(drawable, drawable);
                colors[i].addListener(listener);
                addActor(colors[i]);
            }
            TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint_back));
            back = new Button(drawable, drawable);
            back.addListener(listener);
            addActor(back);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Closes when the paint prop is deselected or another prop is chosen.
            if (PopStar.prop.getPropType() != PopStarProp.prop_paint) {
                remove();
            }
        }

        @Override
        public void draw(Batch batch, float alpha) {
            // Strip and arrow are drawn before super.draw, so the buttons appear on top.
            if (below) {
                // Below the star: the strip at the bottom, the arrow on top of it.
                batch.draw(bg, getX(), getY(), getWidth(), bg_height);
                // 箭头翻转朝上
                batch.draw(arrow, getX() + arrowX, getY() + bg_height, arrow_width, arrow_height, 0, 0,
                        arrow.getWidth(), arrow.getHeight(), false, true);
            } else {
                // Above the star: the arrow at the bottom pointing down, the strip over it.
                batch.draw(bg, getX(), getY() + arrow_height, getWidth(), bg_height);
                batch.draw(arrow, getX() + arrowX, getY(), arrow_width, arrow_height);
            }
            super.draw(batch, alpha);
        }

        public void open(PopStarStar star) {
            this.star = star;
            // Worked case: star (9, 8) has centerX 456. 8 * 48 + 48 + 66 = 498 > 480, so below. x
            // = clamp(315, 0, 198) = 198, y = 384 - 66 = 318, and arrowX = 456 - 198 - 12 = 246.
            float centerX = star.getGridX() * 48 + 24;
            below = star.getGridY() * 48 + 48 + getHeight() > 480;
            // Clamped so the whole 282-pixel picker stays within 0 to 480.
            float x = MathUtils.clamp(centerX - getWidth() / 2, 0, 480 - getWidth());
            if (below) {
                setPosition(x, star.getGridY() * 48 - getHeight());
            } else {
                setPosition(x, star.getGridY() * 48 + 48);
            }
            // The arrow's offset from the picker's left edge, centred on the star.
            arrowX = centerX - x - arrow_width / 2;
            // (52 - 40) / 2 = 6 centres the buttons in the strip, plus 14 when the arrow lies
            // underneath.
            float buttonY = (below ? 0 : arrow_height) + (bg_height - item) / 2;
            for (int i = 0; i < colors.length; i++) {
                colors[i].setBounds(gap + i * (item + gap), buttonY, item, item);
            }
            // The back button takes the sixth slot, x 236 to 276.
            back.setBounds(gap + 5 * (item + gap), buttonY, item, item);
            // 加到最上层
            PopStarWorld.this.addActor(this);
        }
    }
}
