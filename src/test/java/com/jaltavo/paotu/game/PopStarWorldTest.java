/*
 * Tests the star board's rules by laying boards with layGrid and then tapping cells or prop
 * buttons as a player would. The rules cover popping and scoring, falling stars and closing
 * columns, group finding, the bomb, paint and rainbow props with their diamond costs, and saving
 * and loading. Every test starts a game with 20 diamonds. board builds the column-by-column string
 * that layGrid takes and gridString returns.
 */
package com.jaltavo.paotu.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.jaltavo.paotu.Game;
import com.jaltavo.paotu.PhoneTest;

import org.junit.Before;
import org.junit.Test;

/** The board's rules, played through the game's own taps on a laid board. */
public class PopStarWorldTest extends PhoneTest {
    /** A save string from rows given bottom (y 0) up, '-' for empty; missing rows are empty. */
    static String board(String... rows) {
        // Cells are written column by column, ten per column, and characters past the tenth are
        // ignored. For example, board("01") gives '0' plus nine '-' for column 0, then '1' plus
        // nine '-', then 80 '-'.
        StringBuilder grid = new StringBuilder();
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                grid.append(y < rows.length && x < rows[y].length() ? rows[y].charAt(x) : '-');
            }
        }
        return grid.toString();
    }

    private static void tapCell(int x, int y) {
        // Cells are 48 units square from the origin, so cell (3,0) is tapped at (168, 24).
        tap(x * 48 + 24, y * 48 + 24);
    }

    private static int color(int x, int y) {
        return PopStar.starWorld.getStar(x, y).getStarColor();
    }

    private static long score() {
        // The score is read back through its save, so it is the value the game would store.
        PopStar.score.saveData();
        return Game.setting.getSaveScore();
    }

    @Before
    public void startGame() {
        launchGame();
        Game.setting.setDiamondAmount(20);
        GameTest.startGame();
    }

    @Test
    public void popScoresFallsClosesColumnsAndEndsTheLevelWithBonus() {
        // Bottom up, column 0 holds 0, 0, 1; column 1 holds 0; column 2 holds 3, 4; column 3 holds
        // 2; column 4 is empty; columns 5 and 6 hold 4. That gives nine stars, and tapping the
        // lone 2 pops nothing.
        PopStar.starWorld.layGrid(board("0032-44", "0-4", "1"));
        tapCell(3, 0);
        assertEquals(0, score());
        assertEquals(9, PopStar.starWorld.starCount());
        // The three touching 0s pop for 5 × 3² = 45. The 1 falls to the bottom of column 0, and
        // both empty columns, 1 and 4, close, shifting the columns to their right left as the
        // asserts trace.
        tapCell(1, 0);
        assertEquals(45, score());
        assertEquals(1, color(0, 0));
        assertEquals(3, color(1, 0));
        assertEquals(4, color(1, 1));
        assertEquals(2, color(2, 0));
        assertEquals(4, color(3, 0));
        assertEquals(4, color(4, 0));
        assertNull(PopStar.starWorld.getStar(5, 0));
        assertEquals(6, PopStar.starWorld.starCount());
        // The 4s at (3,0) and (4,0) score 5 × 2² = 20. Four stars remain with no group, so the
        // level ends with a bonus of 2000 − 20 × 4² = 1680.
        tapCell(3, 0);
        assertEquals(45 + 20 + 2000 - 4 * 4 * 20, score());
        // After the level-end wait, level 2 is saved and a full board of 100 stars is laid.
        idle(4500);
        assertEquals(2, Game.setting.getSaveLevel());
        assertEquals(100, PopStar.starWorld.starCount());
    }

    @Test
    public void groupsFollowTouchingSameColourOnly() {
        // The 0 at (2,1) touches the 0 at (3,0) only across a corner, so its group is just itself.
        // An empty cell gives a group of size 0.
        PopStar.starWorld.layGrid(board("0010", "1101", "--2-"));
        assertEquals(2, PopStar.starWorld.findGroup(1, 0).size);
        assertEquals(2, PopStar.starWorld.findGroup(0, 1).size);
        assertEquals(1, PopStar.starWorld.findGroup(2, 1).size);
        assertEquals(0, PopStar.starWorld.findGroup(5, 5).size);
        assertTrue(PopStar.starWorld.hasGroup());
        PopStar.starWorld.layGrid(board("0101", "1010"));
        assertFalse(PopStar.starWorld.hasGroup());
    }

    @Test
    public void bombClearsTheNineAroundForFiveDiamonds() {
        // Four full rows hold 40 stars. The bomb at (5,1) takes rows 0 to 2 of columns 4 to 6, all
        // filled, so exactly nine go, with no score, and the prop returns to normal.
        PopStar.starWorld.layGrid(board("0011223344", "2233440011", "4400112233", "1122334400"));
        tap(275, 640);
        tapCell(5, 1);
        assertEquals(15, Game.setting.getDiamondAmount());
        assertEquals(40 - 9, PopStar.starWorld.starCount());
        assertEquals(0, score());
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
    }

    @Test
    public void paintPicksAColourOrGoesBackWithoutCost() {
        PopStar.starWorld.layGrid(board("0011223344", "2233440011"));
        tap(344, 640);
        tapCell(2, 0);
        assertTrue(PopStar.starWorld.pickerShown());
        // The picker is starWorld's last child, which peek returns. Child 5 goes back, spending
        // nothing and leaving paint selected, so the next cell tap opens the picker again.
        Group picker = (Group) PopStar.starWorld.getChildren().peek();
        tapActor(picker.getChildren().get(5));
        assertFalse(PopStar.starWorld.pickerShown());
        assertEquals(20, Game.setting.getDiamondAmount());
        tapCell(2, 0);
        // Child 4 turns the cell yellow for five diamonds and returns the prop to normal.
        tapActor(((Group) PopStar.starWorld.getChildren().peek()).getChildren().get(4));
        assertEquals(PopStarStar.color_yellow, color(2, 0));
        assertEquals(15, Game.setting.getDiamondAmount());
        assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
    }

    @Test
    public void rainbowRecoloursAtOnceAndTooFewDiamondsOpenTheShop() {
        String laid = board("0011223344", "2233440011", "4400112233", "1122334400", "0011223344");
        PopStar.starWorld.layGrid(laid);
        // The rainbow works without a cell tap: the colours change, all 50 stars stay and five
        // diamonds go.
        tap(413, 640);
        assertNotEquals(laid, PopStar.starWorld.gridString());
        assertEquals(50, PopStar.starWorld.starCount());
        assertEquals(15, Game.setting.getDiamondAmount());
        PopStar.starWorld.layGrid(laid);
        Game.setting.setDiamondAmount(3);
        tap(413, 640);
        assertEquals(laid, PopStar.starWorld.gridString());
        assertNotNull(PopStar.shop.getParent());
        assertEquals(3, Game.setting.getDiamondAmount());
        // After the shop is closed, the board's shop button at (430, 718) must open it again.
        tap(434, 664);
        tap(430, 718);
        assertNotNull(PopStar.shop.getParent());
    }

    @Test
    public void saveAndLoadKeepTheBoardExactly() {
        // Holes inside a row and five empty columns make save and load keep empty cells as well as
        // stars.
        String laid = board("01234-----", "1-3", "1");
        PopStar.starWorld.layGrid(laid);
        PopStar.starWorld.saveData();
        assertTrue(Game.setting.starGridAlive());
        // Emptying the board first means the reload cannot pass by leaving the old stars in place.
        PopStar.starWorld.reset();
        assertFalse(PopStar.starWorld.starsAlive());
        PopStar.starWorld.loadSaveData();
        assertEquals(laid, PopStar.starWorld.gridString());
    }

    private static void tapActor(Actor actor) {
        // The actor's centre is taken to stage coordinates, so the tap does not depend on where
        // the picker was placed.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(point.x, point.y);
    }
}
